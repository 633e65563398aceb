/*
 * Gson-mapped media container record from the network layer, bundling its own fields with a nested
 * user profile, channel, game, streams and tags. Every nested part and most text fields are
 * nullable, so partial payloads still parse.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

import ru.synetix.mobile.storage.service.network.dto.channel.ChannelDto

/**
 * The three id fields are non-null Long, so a missing key leaves them at 0 instead of failing, and
 * createdAt stays a raw string.
 */
data class MediaContainerDto(
    @SerializedName("media_container_id")
    val id: Long,
    @SerializedName("media_container_name")
    val name: String?,
    @SerializedName("media_container_description")
    val description: String?,
    @SerializedName("media_container_status")
    val status: String?,
    @SerializedName("is_mature_content")
    val isMatureContent: Boolean?,
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("channel_id")
    val channelId: Long,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("media_container_user")
    val profile: ProfileDto?,
    @SerializedName("media_container_channel")
    val channel: ChannelDto?,
    @SerializedName("game")
    val game: GameDto?,
    @SerializedName("media_container_streams")
    val streams: List<StreamDto>?,
    @SerializedName("tags")
    val tags: List<TagDto>?
)
