/*
 * Converts domain channels into view-level channel info, one entry per channel in input order,
 * wrapping the avatar and background URLs in their image types.
 */
package ru.synetix.mobile.view.user.followed

import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.common.image.ChannelAvatar
import ru.synetix.mobile.view.common.image.ChannelBackground

object FollowedChannelsMapper {

    fun getFollowedChannelsInfo(channelEntities: List<Channel>): List<ChannelInfo> {
        // The capacity matches the input, so the list never grows; an empty input gives an empty
        // list.
        val channels = ArrayList<ChannelInfo>(channelEntities.size)
        channelEntities.forEach {
            channels.add(
                ChannelInfo(
                    it.id,
                    it.ownerId,
                    it.name,
                    it.description,
                    false,
                    ChannelAvatar(it.avatarUrl),
                    it.followersCount,
                    it.subscribersCount,
                    it.followState,
                    ChannelBackground(it.backgroundUrl),
                    it.donationUrl,
                    it.clipsCount
                )
            )
        }
        return channels
    }
}
