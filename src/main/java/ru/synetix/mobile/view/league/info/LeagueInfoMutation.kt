/*
 * Lists the state changes of the league info screen as a sealed class, so a when over them can be
 * checked for every case. The objects carry no data. The data classes carry results such as a
 * league, the user's league types, an optional card, the current user and a loaded leaderboard
 * page.
 */
package ru.synetix.mobile.view.league.info

import kotlin.Pair
import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.domain.model.league.League
import ru.synetix.mobile.domain.model.league.LeagueCardInfo
import ru.synetix.mobile.domain.model.league.LeagueStage
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.util.types.Option

sealed class LeagueInfoMutation {

    object Refresh : LeagueInfoMutation()

    object UpdateMenu : LeagueInfoMutation()

    data class TypeClicked(val type: LeagueType) : LeagueInfoMutation()

    data class LeagueReceived(val league: League) : LeagueInfoMutation()

    /**
     * The leagues the current user takes part in.
     */
    data class LeaguesMemberReceived(val leagues: List<LeagueType>) : LeagueInfoMutation()

    /**
     * card is an Option, so an empty result is a value here rather than a null.
     */
    data class LeagueCardResult(val card: Option<LeagueCardInfo>) : LeagueInfoMutation()

    data class CurrentUserReceived(val user: User) : LeagueInfoMutation()

    /**
     * A loaded page pairs a LeagueStage with a list of users.
     */
    data class NextPageLoaded(
        val leaderboardData: Pair<LeagueStage, List<User>>
    ) : LeagueInfoMutation()

    object LoadMoreTriggered : LeagueInfoMutation()

    object LeaderboardRetryLoad : LeagueInfoMutation()

    object LeaderboardLoadingError : LeagueInfoMutation()

    object HistoryWeeksClicked : LeagueInfoMutation()

    object JoinClicked : LeagueInfoMutation()

    object ExitClicked : LeagueInfoMutation()

    object HelpClicked : LeagueInfoMutation()

    object BuyBoostClick : LeagueInfoMutation()

    object BoostBuyingFinished : LeagueInfoMutation()
}
