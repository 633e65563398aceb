/*
 * Leaderboard payload pairing one stage with its competitors, each read as a ProfileDto.
 */
package ru.synetix.mobile.storage.service.network.dto.league

import com.google.gson.annotations.SerializedName
import ru.synetix.mobile.storage.service.network.dto.ProfileDto

data class LeagueLeaderboardDto(
    @SerializedName("stage")
    val stage: StageDto,

    @SerializedName("competitors")
    val competitors: List<ProfileDto>
)
