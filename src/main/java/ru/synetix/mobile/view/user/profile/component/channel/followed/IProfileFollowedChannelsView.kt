/*
 * Contract for the followed-channels block: show a list with a click callback that receives the
 * channel id, show an empty hint, or show or hide a more-channels button.
 */
package ru.synetix.mobile.view.user.profile.component.channel.followed

import ru.synetix.mobile.view.channel.info.ChannelInfo

interface IProfileFollowedChannelsView {

    fun showFollowedChannels(
        channels: List<ChannelInfo>,
        onChannelClick: (Long) -> Unit
    )

    fun showFollowedChannelsButton(onClick: () -> Unit)

    fun hideFollowedChannelsButton()

    fun showNoFollowedChannelsHint()
}
