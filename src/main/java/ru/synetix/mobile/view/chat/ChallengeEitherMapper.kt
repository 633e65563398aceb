/*
 * Converts a challenge stream item into a chat UI item for an RxJava map step. A left Challenge
 * goes through ChallengeMessageMapper and a right ChallengeDonation goes through
 * ChallengeDonationMessageMapper.
 */
package ru.synetix.mobile.view.chat

import io.reactivex.rxjava3.functions.Function

import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.domain.model.channel.ChallengeDonation
import ru.synetix.mobile.util.types.Either

internal object ChallengeEitherMapper : Function<Either<Challenge, ChallengeDonation>, UiChatItem> {
    /**
     * Both mappers are built anew on every apply call, and each is given ChatMapper itself as its
     * mapper.
     */
    override fun apply(either: Either<Challenge, ChallengeDonation>): UiChatItem = either.fold(
        ifLeft = ChallengeMessageMapper(ChatMapper),
        ifRight = ChallengeDonationMessageMapper(ChatMapper)
    )
}
