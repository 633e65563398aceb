/*
 * Lists the inputs the past-weeks presenter reduces. Three are user requests: reload, retry and
 * load more. The other two report whether one week loaded or failed.
 */
package ru.synetix.mobile.view.league.past_weeks

import kotlin.Pair
import ru.synetix.mobile.domain.model.league.LeagueStage
import ru.synetix.mobile.domain.model.user.User

sealed class LeaguePastWeeksMutation {

    object Refresh : LeaguePastWeeksMutation()

    object Retry : LeaguePastWeeksMutation()

    object LoadMore : LeaguePastWeeksMutation()

    data class LeaderboardLoaded(
        val leaderboardData: Pair<LeagueStage, List<User>>
    ) : LeaguePastWeeksMutation()

    object LeaderboardError : LeaguePastWeeksMutation()
}
