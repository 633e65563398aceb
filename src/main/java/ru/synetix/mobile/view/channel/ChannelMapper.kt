/*
 * Maps domain channel data to view-level objects, one for the channel screen and one for the
 * follower avatar strip with its overflow counter.
 */
package ru.synetix.mobile.view.channel

import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.view.channel.about.followers.ChannelFollowersInfo
import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.common.image.ChannelAvatar
import ru.synetix.mobile.view.common.image.ChannelBackground
import ru.synetix.mobile.view.common.image.UserAvatar

object ChannelMapper {
    fun getChannelInfo(channel: Channel): ChannelInfo {
        return ChannelInfo(
            id = channel.id,
            ownerId = channel.ownerId,
            name = channel.name,
            description = channel.description,
            descriptionEnabled = channel.descriptionEnabled,
            avatar = ChannelAvatar(channel.avatarUrl),
            followersCount = channel.followersCount,
            subscribersCount = if (channel.subscriptionSeller) channel.subscribersCount else null,
            followState = channel.followState,
            background = ChannelBackground(channel.backgroundUrl),
            donationUrl = channel.donationUrl,
            clipsCount = channel.clipsCount,
        )
    }

    fun getChannelFollowersInfo(
        followers: List<User>?,
        followersCount: Int
    ): ChannelFollowersInfo {
        // For example, 12 followers give more = true, count = 4 avatars and moreCount = 8, while 3
        // followers give 3 avatars, no counter and moreCount = 0.
        val more = followersCount > 5
        // With more than five followers one avatar slot is left for the "more" counter
        val count = if (more) 5 - 1 else followersCount
        val followerAvatars = followers
            ?.asSequence()
            ?.take(count)
            ?.map { UserAvatar(it.avatarUrl) }
            ?.toList()
            ?: List(count) { UserAvatar.DEFAULT }
        val moreCount = followersCount - count
        return ChannelFollowersInfo(
            avatars = followerAvatars,
            showCount = more,
            count = moreCount,
        )
    }
}
