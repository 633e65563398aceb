/*
 * Loads and saves a channel's broadcast settings using the league, current-channel and broadcast
 * repositories. Loading zips four requests into one result. Saving first writes the profile
 * settings and then writes the channel's league choice, but only when asked to and a league is
 * running. Both paths read the channel id from UserPreference and throw if it or the preference is
 * absent.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.domain.model.broadcast.BroadcastSettings
import ru.synetix.mobile.storage.StorageType
import ru.synetix.mobile.storage.repository.IBroadcastRepository
import ru.synetix.mobile.storage.repository.ICurrentChannelRepository
import ru.synetix.mobile.storage.repository.ILeagueRepository
import ru.synetix.mobile.storage.service.network.dto.stream.UserSettingDto
import ru.synetix.mobile.storage.service.network.request.NewSettingsList
import ru.synetix.mobile.storage.service.preference.UserPreference

class BroadcastSettingsUseCase(
    val leagueRepo: ILeagueRepository,
    val currentChannelRepository: ICurrentChannelRepository,
    val broadcastRepo: IBroadcastRepository
) {

    /**
     * Single.zip waits for all four sources, and a failure in any of them except the cached league
     * list fails the whole load.
     */
    fun loadSettings(): Single<LoadedBroadcastSettings> {
        val getBroadcastToLeaguePermission = leagueRepo.isInLeague(LeagueType.LS_S7_STREAMERS)
        val getCurrentChannel = currentChannelRepository.getCurrentChannel(StorageType.NETWORK)
        val getSettings = broadcastRepo.getBroadcastSettings(UserPreference.get()!!.channelId!!)
        // A failed cache read counts as no current leagues instead of failing the load.
        val getCurrentLeagues = leagueRepo.getCurrentLeaguesInfo(StorageType.CACHE)
            .onErrorReturn { emptyList() }

        return Single.zip(
            getBroadcastToLeaguePermission, getCurrentChannel, getSettings, getCurrentLeagues
        ) { hasPermission, channelResponse, broadcastSettings,leagues ->
            val leagueRunning = isLeagueRunning(leagues, LeagueType.LS_S7_STREAMERS)
            // Broadcasting to the league is offered only when the user is a member and that league
            // is currently running.
            LoadedBroadcastSettings(
                hasPermission &&leagueRunning,
                channelResponse.isLive,
                broadcastSettings
            )
        }
    }

    fun saveSettings(
        name: String,
        gameId: Long?,
        leagueCode: String?,
        changeLeagueSettings: Boolean
    ): Completable {
        val settingsList = NewSettingsList(
            listOf(
                UserSettingDto.StreamName(name),
                UserSettingDto.GameId(gameId)
            )
        )
        val userId = UserPreference.get()?.channelId!!
        // League info comes from the network here rather than the cache, so the check before
        // writing uses fresh data.
        val legueChannelSettings = if (changeLeagueSettings) {
            leagueRepo.getCurrentLeaguesInfo(StorageType.NETWORK).flatMapCompletable {
                if (!isLeagueRunning(it, LeagueType.LS_S7_STREAMERS))
                    Completable.complete()
                else {
                    val leagueCodeDto = NewSettingsList(
                        listOf(UserSettingDto.BroadcastToLeague(leagueCode))
                    )
                    broadcastRepo.saveBroadcastChannelSettings(userId, leagueCodeDto)
                }
            }
        } else {
            Completable.complete()
        }
        // concatWith subscribes to the league save only after the profile save completes, so a
        // failed profile save skips it.
        return broadcastRepo.saveBroadcastProfileSettings(settingsList)
            .concatWith(legueChannelSettings)
    }

    data class LoadedBroadcastSettings(
        val broadcastToLeagueEnabled: Boolean,
        val isLive: Boolean,
        val broadcastSettings: BroadcastSettings
    )
}
