/*
 * Screen contract the links presenter drives: list rendering and edits, progress, count info, and
 * dialogs whose callbacks report a created link or a confirmed removal back to the presenter.
 */
package ru.synetix.mobile.view.channel.links

import ru.synetix.mobile.domain.model.channel.ChannelLink
import ru.synetix.mobile.view.IView

interface IChannelLinksView : IView {

    fun showProgress(show: Boolean)

    fun showLinks(links: List<ChannelLink>)

    fun addLink(link: ChannelLink)

    fun removeLink(link: ChannelLink)

    fun showChooseLinkTypeScreen(channelId: Long, linkCreatedCallback: (link: ChannelLink) -> Unit)

    fun updateLinksCountInfo(maxLinksCount: Int, isCurrentChannel: Boolean)

    fun initIsCurrentChannel(isCurrentChannel: Boolean)

    fun showRemoveConfirmDialog(url: String, confirmListener: () -> Unit)

}
