/*
 * An optional product plus the JSON expires_at time, exposed as boostUntil and kept as a string.
 */
package ru.synetix.mobile.storage.service.network.dto.league

import com.google.gson.annotations.SerializedName

data class LeagueModifierDto(
    @SerializedName("product")
    val product: LeagueProductDto?,

    @SerializedName("expires_at")
    val boostUntil: String?,
)
