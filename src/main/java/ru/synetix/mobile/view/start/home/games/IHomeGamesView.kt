/*
 * View contract for a home games section: a show-all click listener, a game list to display, and
 * two show-all actions.
 */
package ru.synetix.mobile.view.start.home.games

import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.view.IView

interface IHomeGamesView : IView {

    fun setShowAllClickListener(listener: () -> Unit)

    fun showGames(games: List<Game>)

    fun showAllGamesScreen()

    fun showAllGamesView()
}
