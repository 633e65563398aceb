/*
 * Holds the past-weeks screen: loading and error flags plus the loaded weeks, each stage paired
 * with its users.
 */
package ru.synetix.mobile.view.league.past_weeks

import kotlin.Pair
import kotlin.collections.emptyList
import ru.synetix.mobile.domain.model.league.LeagueStage
import ru.synetix.mobile.domain.model.user.User

data class LeaguePastWeeksState(
    val progress: Boolean = false,
    val error: Boolean = false,
    val leaderboards: List<Pair<LeagueStage, List<User>>> = emptyList()
)
