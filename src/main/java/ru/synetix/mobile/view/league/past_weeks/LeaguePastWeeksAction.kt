/*
 * Screen commands for this screen; OpenChannel carries the id of a channel to open.
 */
package ru.synetix.mobile.view.league.past_weeks

sealed class LeaguePastWeeksAction {

    data class OpenChannel(val id: Long) : LeaguePastWeeksAction()
}
