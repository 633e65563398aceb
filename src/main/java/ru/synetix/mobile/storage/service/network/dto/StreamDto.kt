/*
 * Describes a live stream as decoded by Gson. The outer class holds viewer counters, and its list
 * holds media items. Each item may carry a duration and playback metadata.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Declared open, so other classes can extend it and inherit these stream fields.
 */
open class StreamDto(
    @SerializedName("stream_id") val id: Long,
    @SerializedName("stream_current_viewers") val currentViewers: Int?,
    @SerializedName("stream_total_viewers") val totalViewers: Int?,
    @SerializedName("stream_current_active_viewers") val authViewers: Int?,
    @SerializedName("stream_media") val media: List<Media>?
) {

    /**
     * One media entry of the stream, where only its id is required.
     */
    data class Media(
        @SerializedName("media_id") val id: Long,
        @SerializedName("media_duration") val duration: Long?,
        @SerializedName("media_meta") val meta: MediaMeta?
    )

    /**
     * Holds live and archive URLs with their preview images, plus the current resolution as text
     * and the frame rate as a number.
     */
    data class MediaMeta(
        @SerializedName("media_url") val liveUrl: String?,
        @SerializedName("media_archive_url") val archiveUrl: String?,
        @SerializedName("media_preview_images") val preview: ImageDto?,
        @SerializedName("media_preview_archive_images") val archivePreview: ImageDto?,
        @SerializedName("media_current_resolution") val resolution: String?,
        @SerializedName("media_current_fps") val fps: Int?
    )

}
