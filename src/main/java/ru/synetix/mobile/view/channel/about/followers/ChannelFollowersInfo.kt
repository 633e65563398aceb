/*
 * Holds the follower avatars, whether to show a count, and the count.
 */
package ru.synetix.mobile.view.channel.about.followers

import ru.synetix.mobile.view.common.image.UserAvatar

data class ChannelFollowersInfo(
    val avatars: List<UserAvatar>,
    val showCount: Boolean,
    val count: Int
)
