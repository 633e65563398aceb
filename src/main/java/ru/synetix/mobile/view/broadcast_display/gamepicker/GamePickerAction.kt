/*
 * One-shot events from the game picker presenter: show an error snackbar, or close the screen
 * returning the chosen game.
 */
package ru.synetix.mobile.view.broadcast_display.gamepicker

import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.view.common.error.ErrorType

sealed class GamePickerAction {
    data class ErrorSnack(val errorType: ErrorType) : GamePickerAction()
    data class CloseWithResult(val game: Game) : GamePickerAction()
}
