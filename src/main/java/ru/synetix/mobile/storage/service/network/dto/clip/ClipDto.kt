/*
 * Describes a clip read by Gson: its id, a nested ClipDataDto, the channel, a creation time kept
 * as a raw String, and optional owner, title, views, mature flag and game.
 */
package ru.synetix.mobile.storage.service.network.dto.clip

import com.google.gson.annotations.SerializedName

import ru.synetix.mobile.storage.service.network.dto.channel.ChannelDto

/**
 * Only id, clipData, clipChannel and createdAt are non-nullable; callers must null-check the rest.
 */
data class ClipDto(
    @SerializedName("clip_id")
    val id: Long,
    @SerializedName("clip_data")
    val clipData: ClipDataDto,
    @SerializedName("clip_channel")
    val clipChannel: ChannelDto,
    @SerializedName("clip_media_container_id")
    val mcId: Long?,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("clip_owner_profile_id")
    val creatorId: Long?,
    @SerializedName("clip_owner_login")
    val creatorName: String?,
    @SerializedName("clip_title")
    val title: String?,
    @SerializedName("clip_views_count")
    val viewsCount: Int?,
    @SerializedName("clip_mature_content")
    val matureContent: Boolean?,
    @SerializedName("clip_game_name")
    val gameName: String?
)
