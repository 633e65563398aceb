/*
 * The metadata type is generic, so one wrapper can carry different "league_meta" shapes beside the
 * value and the optional current stage value.
 */
package ru.synetix.mobile.storage.service.network.dto.league.leaderboard

import com.google.gson.annotations.SerializedName

data class LeagueInfoDto<Meta>(
    @SerializedName("league_meta")
    val leagueMeta: Meta,
    @SerializedName("value")
    val value: Int,
    @SerializedName("current_active_stage_value")
    val currentActiveStageValue: Int?
)
