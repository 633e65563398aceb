/*
 * Feeds items from a challenge stream into the presenter. A left Challenge becomes
 * ChatMutation.ChallengeReceived and a right ChallengeDonation becomes
 * ChatMutation.ChallengeDonationReceived, and either one is passed to ChatPresenter.mutation.
 */
package ru.synetix.mobile.view.chat

import io.reactivex.rxjava3.functions.Consumer

import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.domain.model.channel.ChallengeDonation
import ru.synetix.mobile.util.types.Either

private class ChallengeEitherConsumer(private val presenter: ChatPresenter) : Consumer<Either<Challenge, ChallengeDonation>> {
    override fun accept(either: Either<Challenge, ChallengeDonation>) = either.fold(
        ifLeft = { presenter.mutation(ChatMutation.ChallengeReceived(it)) },
        ifRight = { presenter.mutation(ChatMutation.ChallengeDonationReceived(it)) }
    )
}
