/*
 * Declares the league operations that LeagueInteractor implements: a paged suspend stage-history
 * query and an older Rx-based channel stats check.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.league.LeagueChannelStats
import ru.synetix.mobile.domain.model.league.LeagueHistoryStats
import ru.synetix.mobile.domain.model.league.LeagueStage

interface ILeagueInteractor {
    suspend fun getStageHistory(
        stage: LeagueStage,
        leagueCode: String,
        offset: Int,
        pageSize: Int,
    ): List<LeagueHistoryStats>

    /**
     * LeagueInteractor answers with stats disabled when the league is not among the current user's
     * leagues.
     */
    @Deprecated("old")
    fun checkChannelInLeagueAndGetChannelStats(
        league: LeagueType,
        stagePath: String,
    ): Single<LeagueChannelStats>
}
