/*
 * Delegates to ChatMapper.getMessage to turn a Donation into a UiChatItem.Donation.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.channel.Donation

private class DonationMessageMapper(private val mapper: ChatMapper) : (Donation) -> UiChatItem.Donation {
    override fun invoke(donation: Donation) = mapper.getMessage(donation)
}
