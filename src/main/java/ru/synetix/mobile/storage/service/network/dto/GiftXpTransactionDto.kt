/*
 * Holds one gift XP history entry; every field defaults to null, and the XP change stays a string.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

data class GiftXpTransactionDto(
    @SerializedName("event_time") val date: String? = null,
    @SerializedName("xp_change_value") val xp: String? = null,
    @SerializedName("item_description") val description: String? = null,
)
