/*
 * Pairs one league's data with its list of stages from a single JSON object.
 */
package ru.synetix.mobile.storage.service.network.dto.league

import com.google.gson.annotations.SerializedName

data class LeagueDto(
    @SerializedName("league")
    val league: LeagueDataDto,

    @SerializedName("stages")
    val stages: List<StageDto>,
)
