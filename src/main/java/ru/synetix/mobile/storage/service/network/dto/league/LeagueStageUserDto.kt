/*
 * Holds one user's standing in a league stage, read from JSON by Gson: place, points taken from
 * the "value" key, stage statistics and a list of modifiers.
 */
package ru.synetix.mobile.storage.service.network.dto.league

import com.google.gson.annotations.SerializedName

class LeagueStageUserDto(
    val place: Int?,
    @SerializedName("value")
    val lp: Int?,
    @SerializedName("league_meta")
    val meta: LeagueMeta?,
    @SerializedName("modifiers")
    val modifiers: List<LeagueModifierDto>,
){
    /**
     * Statistics nested under "league_meta"; avgOnline is its only non-nullable field.
     */
    class LeagueMeta(
        @SerializedName("current_stage_value")
        val currentStageLp: Int?,
        @SerializedName("stream_total_minutes")
        val minutesStreamed: Long?,
        @SerializedName("avg_stream_viewers")
        val avgOnline: Int,
    )
}
