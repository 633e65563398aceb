/*
 * Gson request body pairing a channel id with a boolean subscribe flag for notifications.
 */
package ru.synetix.mobile.storage.service.network.request

import com.google.gson.annotations.SerializedName

data class SubscribeNotificationsRequest(
    @SerializedName("channel_id") val channelId: Long,
    @SerializedName("subscribe") val subscribe: Boolean
)
