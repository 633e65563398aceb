/*
 * Holds an optional rate for a league product, which stays null when absent.
 */
package ru.synetix.mobile.storage.service.network.dto.league

import com.google.gson.annotations.SerializedName

data class LeagueMetaDto(
    @SerializedName("rate")
    val rate: Float?,
)
