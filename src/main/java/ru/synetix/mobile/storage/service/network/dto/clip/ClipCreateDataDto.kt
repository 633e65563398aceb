/*
 * Holds what Gson reads for clip creation: a stream part's source, thumbnails, start timestamp and
 * duration, the allowed clip length range and channel.
 */
package ru.synetix.mobile.storage.service.network.dto.clip

import com.google.gson.annotations.SerializedName

import ru.synetix.mobile.storage.service.network.dto.channel.ChannelDto

/**
 * Values are stored exactly as parsed, with no unit conversion here.
 */
data class ClipCreateDataDto(
    @SerializedName("create_data_stream_partial_source")
    val videoUrl: String,
    @SerializedName("create_data_stream_part_thumbnails")
    val thumbnails: List<ClipThumbnailDto>,
    @SerializedName("create_data_stream_part_start_at")
    val startTimestamp: Long,
    @SerializedName("create_data_stream_part_duration")
    val partDuration: Int,
    @SerializedName("create_data_min_clip_duration")
    val minClipDuration: Int,
    @SerializedName("create_data_max_clip_duration")
    val maxClipDuration: Int,
    @SerializedName("create_data_clip_channel")
    val channel: ChannelDto
)
