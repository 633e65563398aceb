/*
 * Filters challenge stream items for an RxJava filter step. A Challenge is judged by
 * ChallengeStatusPredicate on its status, and a ChallengeDonation is judged by
 * ChallengeDonationPredicate, which accepts all of them.
 */
package ru.synetix.mobile.view.chat

import io.reactivex.rxjava3.functions.Predicate

import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.domain.model.channel.ChallengeDonation
import ru.synetix.mobile.util.types.Either

internal object ChallengeEitherPredicate : Predicate<Either<Challenge, ChallengeDonation>> {
    override fun test(either: Either<Challenge, ChallengeDonation>) = either.fold(
        ifLeft = ChallengeStatusPredicate,
        ifRight = ChallengeDonationPredicate
    )
}
