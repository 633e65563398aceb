/*
 * Gson target for a league's code and its active and registration periods.
 */
package ru.synetix.mobile.storage.service.network.dto.league

import com.google.gson.annotations.SerializedName

/**
 * All four period bounds stay raw strings, so nothing here parses or orders them.
 */
data class LeagueDataDto(
    @SerializedName("league_code")
    val code: String,

    @SerializedName("active_from")
    val start: String,

    @SerializedName("active_to")
    val end: String,

    @SerializedName("registration_from")
    val registrationStart: String,

    @SerializedName("registration_to")
    val registrationEnd: String,
)
