/*
 * Contract for a profile's channel block: show a channel's info, show a no-channel hint, or
 * refresh its name, description and avatar, plus live-status updates.
 */
package ru.synetix.mobile.view.user.profile.component.channel

import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.channel.info.presenter.IChannelLiveStatusView
import ru.synetix.mobile.view.common.image.ChannelAvatar

interface IProfileChannelView : IChannelLiveStatusView {

    fun showChannelInfo(channelInfo: ChannelInfo)

    fun showNoChannelHint()

    fun updateChannel(channelName: String, channelDescription: String, avatar: ChannelAvatar)
}
