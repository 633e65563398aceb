/*
 * Closed set of join-league pages; each new subclass needs a branch in the dialog's exhaustive
 * when.
 */
package ru.synetix.mobile.view.league.join

sealed class JoinLeaguePage {

    object Onboarding : JoinLeaguePage()

    data class ChooseLeague(val authorized: Boolean) : JoinLeaguePage()

    data class Rules(val leagueType: JoinLeagueType) : JoinLeaguePage()

    data class FirstMedal(val leagueType: JoinLeagueType) : JoinLeaguePage()

}
