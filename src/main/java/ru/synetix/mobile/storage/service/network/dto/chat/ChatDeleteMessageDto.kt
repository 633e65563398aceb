/*
 * Pairs an ids array with messages_owner_id, both Strings, under Gson field names.
 */
package ru.synetix.mobile.storage.service.network.dto.chat

import com.google.gson.annotations.SerializedName

data class ChatDeleteMessageDto(
    @SerializedName("ids")
    val ids: Array<String>,
    @SerializedName("messages_owner_id")
    val messages_owner_id: String
)
