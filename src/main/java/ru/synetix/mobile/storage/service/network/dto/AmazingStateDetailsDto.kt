/*
 * Holds the details of an amazing-state check, all nullable; nextAmazingDate is read from
 * next_xp_transfer_date as a raw string.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

data class AmazingStateDetailsDto(
    @SerializedName("next_xp_transfer_date") val nextAmazingDate: String?,
    @SerializedName("xp_needed") val xpNeeded: Int?,
    @SerializedName("xp_cost") val xpCost: Int?,
)
