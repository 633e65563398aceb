/*
 * Wraps each Challenge, unchanged, in ChatMutation.ChallengeReceived, so a Challenge stream can be
 * mapped into a ChatMutation stream.
 */
package ru.synetix.mobile.view.chat

import io.reactivex.rxjava3.functions.Function
import ru.synetix.mobile.domain.model.channel.Challenge

object ChallengeReceivedMapper : Function<Challenge, ChatMutation> {
    override fun apply(challenge: Challenge): ChatMutation =
        ChatMutation.ChallengeReceived(challenge)
}
