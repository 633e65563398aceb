/*
 * Defines the callbacks a join-league view exposes: error display, join outcome, page navigation
 * and exit.
 */
package ru.synetix.mobile.view.league.join

import ru.synetix.mobile.view.IView

interface IJoinLeagueView : IView {
    fun showErrorSalo(throwable: Throwable, exit: Boolean)

    fun notifyJoined()

    fun notifyJoinFailed()

    fun goTo(page: JoinLeaguePage, addToBackStack: Boolean)

    fun exit()
}
