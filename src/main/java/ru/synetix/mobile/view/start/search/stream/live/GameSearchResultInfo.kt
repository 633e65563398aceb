/*
 * Holds a game search result: a total count alongside the list of games.
 */
package ru.synetix.mobile.view.start.search.stream.live

import ru.synetix.mobile.domain.model.game.Game

data class GameSearchResultInfo(
        val count: Int,
        val games: List<Game>
)
