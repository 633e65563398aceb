/*
 * A view contract for showing a channel's online status and viewer count.
 */
package ru.synetix.mobile.view.channel.info.presenter

import ru.synetix.mobile.view.IView

interface IChannelLiveStatusView : IView {
    fun showChannelLiveStatus(isChannelOnline: Boolean, currentViewers: Int)
}
