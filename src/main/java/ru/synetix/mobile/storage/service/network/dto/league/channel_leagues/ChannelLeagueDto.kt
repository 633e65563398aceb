/*
 * Holds a channel's league code and league name from JSON; both fields are nullable.
 */
package ru.synetix.mobile.storage.service.network.dto.league.channel_leagues

import com.google.gson.annotations.SerializedName

data class ChannelLeagueDto(
    @SerializedName("league_code")
    val leagueCode: String?,
    @SerializedName("league_name")
    val leagueName: String?
)
