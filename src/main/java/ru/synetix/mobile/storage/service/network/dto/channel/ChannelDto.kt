/*
 * Gson-mapped channel profile that combines basic data, owner, links, experience and follow state;
 * its nested objects are parsed into ImageDto, ChannelXpDto, ProfileDto and ChannelLinkDto.
 */
package ru.synetix.mobile.storage.service.network.dto.channel

import com.google.gson.annotations.SerializedName
import ru.synetix.mobile.storage.service.network.dto.ImageDto
import ru.synetix.mobile.storage.service.network.dto.ProfileDto

class ChannelDto(
    @SerializedName("channel_id") val id: Long,
    @SerializedName("channel_name") val name: String?,
    @SerializedName("channel_description") val description: String?,
    @SerializedName("channel_description_enabled") val descriptionEnabled: Boolean?,
    @SerializedName("channel_image") val avatar: ImageDto?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("followers_count") val followersCount: Int?,
    @SerializedName("channel_donation_url") val donationUrl: String?,
    @SerializedName("channel_xp") val xp: ChannelXpDto?,
    @SerializedName("channel_owner") val owner: ProfileDto?,
    @SerializedName("user_id") val ownerId: Long?,
    @SerializedName("channel_links") val links: List<ChannelLinkDto>?,
    @SerializedName("channel_is_live") val isLive: Boolean?,
    @SerializedName("channel_subscription_seller") val subscriptionSeller: Boolean?,
    @SerializedName("channel_subscribers_count") val subscribersCount: Int?,
    @SerializedName("channel_clips_count") val clipsCount: Int,
    @SerializedName("is_user_follower") val isFollowed: Boolean?,
    @SerializedName("notification") val notificationsSubscribed: Boolean?,
)
