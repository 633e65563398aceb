/*
 * Holds a channel's profile data and builds site links from Environment.host. The display name is
 * derived from nameHtml through fromHtml, with an empty string when nameHtml is null, while
 * nameHtml itself stays private. Every companion function builds on createChannelLink, so all
 * links share the host + "/" + channelName base.
 */
package ru.synetix.mobile.domain.model.channel

import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.util.Environment
import ru.synetix.mobile.util.extension.fromHtml

data class Channel(
    val id: Long,
    private val nameHtml: String?,
    val description: String,
    val descriptionEnabled: Boolean,
    val avatarUrl: String?,
    val followersCount: Int,
    val backgroundUrl: String = Environment.host + "/assets/images/profiles/bg.jpg",
    val donationUrl: String?,
    val owner: User? = null,
    val ownerId: Long,
    val isLive: Boolean,
    val subscriptionSeller: Boolean,
    val subscribersCount: Int,
    val clipsCount: Int,
    val followState: FollowState
) {
    val name = nameHtml?.fromHtml() ?: ""

    companion object {

        fun createChannelLink(channelName: String): String {
            return Environment.host + "/" + channelName
        }

        fun createChannelVideoLink(
            channelName: String,
            mediaContainerId: Long,
            live: Boolean
        ): String {
            // A live video links to the channel page itself. Otherwise the record id is appended,
            // so channel "abc" with id 42 gives host + "/abc?record=42".
            if (live) {
                return createChannelLink(channelName)
            }
            val recordId = mediaContainerId
            return createChannelLink(channelName) + "?record=" + recordId
        }

        fun createClipLink(channelName: String, clipId: Long): String {
            return createChannelLink(channelName) + "/clips?clip=" + clipId
        }
    }
}
