/*
 * Adapts ChatMapper.getMessage into a plain function from ChallengeDonation to
 * UiChatItem.ChallengeDonation, the right branch of ChallengeEitherMapper.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.channel.ChallengeDonation

internal class ChallengeDonationMessageMapper(private val mapper: ChatMapper) : (ChallengeDonation) -> UiChatItem.ChallengeDonation {
    override fun invoke(challengeDonation: ChallengeDonation) = mapper.getMessage(challengeDonation)
}
