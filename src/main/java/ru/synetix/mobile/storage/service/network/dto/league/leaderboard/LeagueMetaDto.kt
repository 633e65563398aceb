/*
 * Holds a user's league statistics read by Gson, mapping keys such as "mmr" to leagueRating and
 * "coef" to coefficient.
 */
package ru.synetix.mobile.storage.service.network.dto.league.leaderboard

import com.google.gson.annotations.SerializedName

data class LeagueMetaDto(
    @SerializedName("coef")
    val coefficient: Double?,
    @SerializedName("likes_count")
    val likesCount: Int?,
    @SerializedName("stream_time_minutes")
    val streamTimeMinutes: Int?,
    @SerializedName("mmr")
    val leagueRating: Int?,
    @SerializedName("avg_stream_viewers")
    val avgStreamViewers: Int?,
    @SerializedName("stream_total_minutes")
    val streamTotalMinutes: Int?,
    @SerializedName("days_with_2_h_streams")
    val daysWith2hSteams: List<String>,
    @SerializedName("qualified")
    val qualified: Boolean?
)
