/*
 * Implements league queries over ILeagueRepository, using the channel id of the user stored in
 * Preferences. History is fetched for one stage's time window in seconds. The stats check first
 * loads the current user's leagues and requests stats only for a league among them. Otherwise it
 * falls back to a value with stats disabled.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import ru.synetix.mobile.domain.model.league.LeagueChannelStats
import ru.synetix.mobile.domain.model.league.LeagueHistoryStats
import ru.synetix.mobile.domain.model.league.LeagueStage
import ru.synetix.mobile.rx.rollbackIfEmpty
import ru.synetix.mobile.storage.repository.ILeagueRepository
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.extension.timeToSec

class LeagueInteractor
@Inject constructor(
    private val leagueRepository: ILeagueRepository,
) : ILeagueInteractor {
    override suspend fun getStageHistory(
        stage: LeagueStage,
        leagueCode: String,
        offset: Int,
        pageSize: Int,
    ): List<LeagueHistoryStats> {
        // Both the stored user and its channelId must be non-null here, or the !! operators throw
        // NullPointerException.
        val channelId = Preferences.user.get()!!.channelId!!

        // The stage's startsAt and finishesAt must be non-null, and their time values pass through
        // timeToSec to form the from and to bounds.
        return leagueRepository.getLeagueStageHistory(
            channelId = channelId,
            limit = pageSize,
            offset = offset,
            from = stage.startsAt!!.time.timeToSec(),
            to = stage.finishesAt!!.time.timeToSec(),
            leagueCode = leagueCode,
        )
    }

    override fun checkChannelInLeagueAndGetChannelStats(
        league: LeagueType,
        stagePath: String,
    ): Single<LeagueChannelStats> {
        // Unlike getStageHistory, a missing user or channel id does not throw here; -1 is sent
        // instead.
        val channelId = Preferences.user.get()?.channelId ?: -1L

        return leagueRepository.getCurrentUserLeagues()
            .flatMap { leagues ->
                (
                    when (league in leagues) {
                        true -> leagueRepository.getLeagueChannelStats(
                            leagueCode = league.name,
                            stagePath = stagePath,
                            channelId = channelId,
                        )
                            .toMaybe()

                        false -> Maybe.empty()
                    }
                ).rollbackIfEmpty {
                    Single.just(LeagueChannelStats(isStatsEnabled = false))
                }
            }
    }
}
