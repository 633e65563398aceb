/*
 * An optional product code with an optional meta block that carries the rate.
 */
package ru.synetix.mobile.storage.service.network.dto.league

import com.google.gson.annotations.SerializedName

data class LeagueProductDto(
    @SerializedName("code")
    val code: String?,

    @SerializedName("meta")
    val meta: LeagueMetaDto?,
)
