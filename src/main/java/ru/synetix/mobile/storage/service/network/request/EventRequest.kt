/*
 * Gson request body tying a named event to a stream id and a time value.
 */
package ru.synetix.mobile.storage.service.network.request

import com.google.gson.annotations.SerializedName

data class EventRequest(
    @SerializedName("stream_id") val streamId: Long,
    @SerializedName("time") val timeMillis: Long,
    @SerializedName("event") val eventName: String
)
