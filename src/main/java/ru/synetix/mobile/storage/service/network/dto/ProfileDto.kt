/*
 * Gson-mapped user profile carrying login, channel link, images, live flag, boost end time and
 * league data with modifiers; only the user id is required.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

import ru.synetix.mobile.storage.service.network.dto.league.LeagueModifierDto
import ru.synetix.mobile.storage.service.network.dto.league.leaderboard.LeagueInfoDto
import ru.synetix.mobile.storage.service.network.dto.league.leaderboard.LeagueMetaDto

/**
 * A plain class rather than a data class, so two instances compare by identity; the declared
 * generic type of leagueInfo tells Gson to parse its meta as LeagueMetaDto.
 */
class ProfileDto(
    @SerializedName("user_id")
    val id: Long,
    @SerializedName("user_login")
    val username: String?,
    @SerializedName("channel_id")
    val channelId: Long?,
    @SerializedName("profile_description")
    val description: String?,
    @SerializedName("profile_image")
    val avatar: ImageDto?,
    @SerializedName("profile_background")
    val background: ImageDto?,
    @SerializedName("league_info")
    val leagueInfo: LeagueInfoDto<LeagueMetaDto>?,
    @SerializedName("boost_until")
    val boostUntil: String?,
    @SerializedName("profile_is_live")
    val profileIsLive: Boolean?,
    @SerializedName("modifiers")
    val modifiers: List<LeagueModifierDto>?,
)
