/*
 * One league history entry: a timestamp and a change value, both kept as raw strings, plus its
 * meta block.
 */
package ru.synetix.mobile.storage.service.network.dto.league

import com.google.gson.annotations.SerializedName

data class LeagueHistoryStatsDto(
    @SerializedName("date_time")
    val dateTime: String,

    @SerializedName("value_change")
    val valueChange: String,

    @SerializedName("meta")
    val meta: LeagueHistoryMetaDto
)
