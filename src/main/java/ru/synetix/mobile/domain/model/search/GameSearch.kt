/*
 * Holds a game result count, stored separately from the game list.
 */
package ru.synetix.mobile.domain.model.search

import ru.synetix.mobile.domain.model.game.Game

data class GameSearch(
    val count: Int,
    val games: List<Game>
)
