/*
 * Wraps ChatMapper.getMessage as a function from Challenge to UiChatItem.Challenge, the left
 * branch of ChallengeEitherMapper.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.channel.Challenge

internal class ChallengeMessageMapper(private val mapper: ChatMapper) : (Challenge) -> UiChatItem.Challenge {
    override fun invoke(challenge: Challenge) = mapper.getMessage(challenge)
}
