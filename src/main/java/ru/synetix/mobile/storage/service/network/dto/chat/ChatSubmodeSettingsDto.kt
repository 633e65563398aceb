/*
 * Gson reads the chatRoleLimitMode JSON key into the String subMode.
 */
package ru.synetix.mobile.storage.service.network.dto.chat

import com.google.gson.annotations.SerializedName

data class ChatSubmodeSettingsDto(
    @SerializedName("chatRoleLimitMode")
    val subMode: String,
)
