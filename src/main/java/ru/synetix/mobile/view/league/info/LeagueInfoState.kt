/*
 * Holds the immutable state of the league info screen: league data, the current user and stage,
 * the leaderboard users, and separate progress and error flags for the main load, boost buying and
 * the leaderboard.
 */
package ru.synetix.mobile.view.league.info

import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.domain.model.league.League
import ru.synetix.mobile.domain.model.league.LeagueCardInfo
import ru.synetix.mobile.domain.model.league.LeagueStage
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.util.types.Option

/**
 * Only leagueType has no default, so every construction must supply it.
 */
data class LeagueInfoState(
    val started: Boolean = false,
    val leagueType: LeagueType,
    val league: League? = null,
    val card: Option<LeagueCardInfo>? = null,
    val currentUser: User? = null,
    val stage: LeagueStage? = null,
    val users: List<User> = emptyList(),
    val mainProgress: Boolean = false,
    val boostBuyingProgress: Boolean = false,
    val leaderboardProgress: Boolean = false,
    val leaderboardError: Boolean = false,
    val leagueMember: Option<LeagueType>? = null,
)
