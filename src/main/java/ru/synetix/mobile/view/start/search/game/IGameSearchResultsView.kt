/*
 * Contract for showing game results and reporting a clicked game's id.
 */
package ru.synetix.mobile.view.start.search.game

import ru.synetix.mobile.domain.model.game.Game

interface IGameSearchResultsView {

    fun showGameSearchResults(games: List<Game>)

    fun setOnGameClickListener(listener: (Long) -> Unit)
}
