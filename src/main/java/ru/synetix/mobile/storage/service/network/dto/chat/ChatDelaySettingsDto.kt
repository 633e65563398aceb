/*
 * Gson reads the chatDelayLimitMode JSON key into one String field.
 */
package ru.synetix.mobile.storage.service.network.dto.chat

import com.google.gson.annotations.SerializedName

data class ChatDelaySettingsDto(
    @SerializedName("chatDelayLimitMode")
    val deleaySec: String,
)
