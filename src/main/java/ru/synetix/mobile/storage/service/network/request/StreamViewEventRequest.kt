/*
 * Gson request body pairing a stream id with a view time in seconds.
 */
package ru.synetix.mobile.storage.service.network.request

import com.google.gson.annotations.SerializedName

data class StreamViewEventRequest(
    @SerializedName("stream_id") val streamId: Long,
    @SerializedName("view_time_seconds") val viewTime: Long
)
