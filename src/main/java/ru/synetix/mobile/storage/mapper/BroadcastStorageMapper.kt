/*
 * Turns broadcast-related network DTOs into domain models. getStreamSettings builds one
 * BroadcastSettings from two lists of user settings: it scans the profile settings for the game
 * and stream name, and the channel settings for the league code. getBroadcastUrl copies the URL
 * and maps each parameter. Neither function keeps state between calls.
 */
package ru.synetix.mobile.storage.mapper

import ru.synetix.mobile.domain.model.broadcast.BroadcastParam
import ru.synetix.mobile.domain.model.broadcast.BroadcastSettings
import ru.synetix.mobile.domain.model.broadcast.BroadcastUrl
import ru.synetix.mobile.storage.service.network.dto.GameDto
import ru.synetix.mobile.storage.service.network.dto.broadcast.BroadcastUrlDto
import ru.synetix.mobile.storage.service.network.dto.stream.UserSettingDto

object BroadcastStorageMapper {
    fun getStreamSettings(
        profileSettings: List<UserSettingDto>,
        channelSettings: List<UserSettingDto>
    ): BroadcastSettings {
        // These defaults hold when a list lacks a matching entry: an empty name, no game and no
        // league. If a setting kind appears more than once, the last one in list order wins.
        var streamName = ""
        var game: GameDto? = null
        var leagueCode: String? = null
        profileSettings.forEach { setting ->
            when (setting) {
                is UserSettingDto.Game -> {
                    game = setting.game
                }
                is UserSettingDto.StreamName -> {
                    streamName = setting.name
                }
            }
        }
        // Only BroadcastToLeague entries are read from the channel settings, just as the profile
        // loop above reads only Game and StreamName and skips every other kind.
        channelSettings.forEach { setting ->
            when (setting) {
                is UserSettingDto.BroadcastToLeague -> {
                    leagueCode = setting.leagueCode
                }
            }
        }
        // game is a var captured by the lambda, so Kotlin cannot smart-cast it; it is checked for
        // null and then asserted with !! before going through GameStorageMapper.
        return BroadcastSettings(
            name = streamName,
            game = if (game == null) null else GameStorageMapper.getGame(game!!),
            broadcastToLeagueType = leagueCode
        )
    }

    fun getBroadcastUrl(broadcastUrlDto: BroadcastUrlDto): BroadcastUrl {
        return BroadcastUrl(
            fullUrl = broadcastUrlDto.fullUrl,
            params = broadcastUrlDto.parameters.map { param ->
                BroadcastParam(
                    name = param.name,
                    code = param.code,
                )
            }
        )
    }
}
