/*
 * Lists what the picker can show: placeholders at start, popular or searched games, an empty
 * search, and a separately toggled loader.
 */
package ru.synetix.mobile.view.broadcast_display.gamepicker

import ru.synetix.mobile.domain.model.game.Game

sealed class GamePickerState {
    object Placeholders : GamePickerState()
    data class PopularGames(val games: List<Game>) : GamePickerState()
    data class SearchGames(val games: List<Game>) : GamePickerState()
    object SearchNoData : GamePickerState()
    data class Loader(val show: Boolean) : GamePickerState()
}
