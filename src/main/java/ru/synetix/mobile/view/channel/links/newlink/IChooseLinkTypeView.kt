/*
 * View contract that lets the presenter open the new-link screen for a channel and link type.
 */
package ru.synetix.mobile.view.channel.links.newlink

import ru.synetix.mobile.domain.model.channel.ChannelLinkType
import ru.synetix.mobile.view.IView

interface IChooseLinkTypeView : IView {

    fun showNewLinkScreen(channelId: Long, linkType: ChannelLinkType)
}
