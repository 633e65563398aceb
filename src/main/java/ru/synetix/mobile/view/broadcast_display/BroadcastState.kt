/*
 * Models what the broadcast screen can show: a placeholder singleton, a full Data snapshot, or an
 * Error that keeps its own loading flag. LeagueState and NameState group the parts of Data, and
 * NameState carries its own validation error beside the name and its count text.
 */
package ru.synetix.mobile.view.broadcast_display

import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.view.broadcast_display.settings.VASettings
import ru.synetix.mobile.view.common.error.ErrorType

sealed class BroadcastState {

    object Placeholders : BroadcastState()

    /**
     * Only isLoading and game have defaults, so every other field must be supplied when Data is
     * built.
     */
    data class Data(
        val isLoading: Boolean = false,
        val isRunning: Boolean,
        val nameState: NameState,
        val game: Game? = null,
        val leagueState: LeagueState,
        val isLive: Boolean,
        val vaSettings: VASettings
    ) : BroadcastState()

    data class Error(val errorType: ErrorType, val isLoading: Boolean = false) : BroadcastState()


    data class LeagueState(val code: String?, val show: Boolean)

    data class NameState(
        val name: String,
        val countString: CharSequence,
        val error: ErrorType? = null
    ) {
        /**
         * Name validation outcomes, kept apart from the screen-level error type.
         */
        enum class ErrorType {
            EMPTY,
            TOO_LONG
        }
    }
}
