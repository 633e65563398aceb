/*
 * Contract for leagues: a user's stage card, channel stats, current leagues, leaderboards,
 * membership and boosts, plus Observable streams of the current user's leagues and card. Option
 * wraps results that may be absent. getLeagueStageHistory is the only suspend member, so it must
 * be called from a coroutine.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import kotlin.Pair

import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.domain.model.league.League
import ru.synetix.mobile.domain.model.league.LeagueChannelStats
import ru.synetix.mobile.domain.model.league.LeagueHistoryStats
import ru.synetix.mobile.domain.model.league.LeagueStage
import ru.synetix.mobile.domain.model.league.LeagueStageUser
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.storage.StorageType
import ru.synetix.mobile.util.types.Option

interface ILeagueRepository {
    fun loadLeagueStageUser(
        leagueType: LeagueType,
        userId: Long,
        currentUser: Boolean,
        stageId: Int? = null
    ): Single<Option<LeagueStageUser>>

    fun getLeagueChannelStats(
        leagueCode: String,
        stagePath: String,
        channelId: Long
    ): Single<LeagueChannelStats>

    fun getCurrentLeaguesInfo(storageType: StorageType): Single<List<League>>
    /**
     * division and stageId default to null. The Pair carries the stage first, then its users.
     */
    fun getLeagueLeaderboard(
        offset: Int,
        limit: Int,
        league: String,
        division: Int? = null,
        stageId: Int? = null
    ): Single<Pair<LeagueStage, List<User>>>

    fun getCurrentUserLeagues(): Single<List<LeagueType>>

    /**
     * Takes any number of league types, including none.
     */
    fun isInLeague(vararg anyOf: LeagueType): Single<Boolean>

    /**
     * joinLeague takes a LeagueType while exitLeague takes a raw code String, so callers need
     * different values for the two.
     */
    fun joinLeague(leagueCode: LeagueType): Completable

    fun exitLeague(leagueCode: String): Completable

    fun observeCurrentUserLeagues(): Observable<List<LeagueType>>

    fun observeCurrentUserLeagueCard(): Observable<Option<LeagueStageUser>>

    fun buyBoost(): Completable

    suspend fun getLeagueStageHistory(
        channelId: Long,
        limit: Int,
        offset: Int,
        from: Long,
        to: Long,
        leagueCode: String
    ): List<LeagueHistoryStats>
}
