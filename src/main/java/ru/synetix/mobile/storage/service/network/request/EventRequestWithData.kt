/*
 * Gson request body for an event, carrying stream, media container, channel and user ids.
 */
package ru.synetix.mobile.storage.service.network.request

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The data object defaults to null, so callers may build an event without extra details.
 */
data class EventRequestWithData(
    @SerializedName("event") val eventName: String,
    @SerializedName("time") val timeMillis: Long,
    @SerializedName("stream_id") val streamId: Long,
    @SerializedName("media_container_id") val mcId: Long,
    @SerializedName("channel_id") val channelId: Long,
    @SerializedName("user_id") val userId: Long,
    @SerializedName("data") val data: JsonObject? = null
)
