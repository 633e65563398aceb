/*
 * Holds broadcast settings: a name, plus a nullable game and league type.
 */
package ru.synetix.mobile.domain.model.broadcast

import ru.synetix.mobile.domain.model.game.Game

data class BroadcastSettings(
    val name: String,
    val game: Game?,
    val broadcastToLeagueType: String?
)
