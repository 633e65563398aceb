/*
 * Messages the game picker view sends to its presenter: an edited search text or a chosen game.
 */
package ru.synetix.mobile.view.broadcast_display.gamepicker

import ru.synetix.mobile.domain.model.game.Game

sealed class GamePickerMutation {
    data class SearchTextChanged(val text: String) : GamePickerMutation()
    data class GameSelected(val game: Game) : GamePickerMutation()
}
