/*
 * Closed set of actions for the league info screen; ShowSalo carries an error and an optional
 * mutation to replay on retry.
 */
package ru.synetix.mobile.view.league.info

sealed class LeagueInfoAction {
    data class OpenPastWeeks(val stageId: Int) : LeagueInfoAction()

    data class OpenChannel(val id: Long) : LeagueInfoAction()

    data class OpenUrl(val url: String) : LeagueInfoAction()

    data class OpenJoinDialog(val includeOnboarding: Boolean) : LeagueInfoAction()

    data class ShowSalo(
        val throwable: Throwable,
        val retryMutation: LeagueInfoMutation? = null
    ) : LeagueInfoAction()
}
