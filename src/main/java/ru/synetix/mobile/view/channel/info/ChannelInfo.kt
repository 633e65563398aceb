/*
 * Holds the data shown for a channel. Only the description display is derived: it is withheld when
 * descriptions are disabled or the text is blank.
 */
package ru.synetix.mobile.view.channel.info

import ru.synetix.mobile.domain.model.channel.FollowState
import ru.synetix.mobile.view.common.image.ChannelAvatar
import ru.synetix.mobile.view.common.image.ChannelBackground

data class ChannelInfo(
    val id: Long,
    val ownerId: Long,
    val name: String,
    val description: String,
    val descriptionEnabled: Boolean,
    val avatar: ChannelAvatar,
    val followersCount: Int?,
    val subscribersCount: Int?,
    val followState: FollowState,
    val background: ChannelBackground,
    val donationUrl: String?,
    val clipsCount: Int
) {
    /**
     * For example, when descriptionEnabled is true and description is "   ", this gives null, the
     * same as when descriptionEnabled is false.
     */
    val viewedDescription: String?
        get() = if (!descriptionEnabled || description.isBlank()) null else description
}
