/*
 * Lists the side effects the league info screen can ask for, as a sealed class so a when over them
 * can be checked for every case. Most carry the LeagueType they concern, LoadNextPage adds an
 * offset, and Action wraps a LeagueInfoAction.
 */
package ru.synetix.mobile.view.league.info

import ru.synetix.mobile.domain.interactor.LeagueType

sealed class LeagueInfoEffect {

    data class Action(val action: LeagueInfoAction) : LeagueInfoEffect()

    /**
     * Looks up the league of this type among the cached current leagues.
     */
    data class LoadLeague(val leagueType: LeagueType) : LeagueInfoEffect()

    object CheckInLeague : LeagueInfoEffect()

    object LoadCurrentUser : LeagueInfoEffect()

    data class LoadLeagueCard(val leagueType: LeagueType) : LeagueInfoEffect()

    data class LoadNextPage(val leagueType: LeagueType, val offset: Int) : LeagueInfoEffect()

    object BuyBoost : LeagueInfoEffect()

    data class Exit(val leagueType: LeagueType) : LeagueInfoEffect()
}
