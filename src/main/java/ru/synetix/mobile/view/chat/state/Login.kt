/*
 * Chat input transitions for login events: an Input state gets a fresh Idle sending state, while
 * Banned or StreamArchive states go to stateError.
 */
package ru.synetix.mobile.view.chat.state

import ru.synetix.mobile.domain.model.chat.ChatInputState
import ru.synetix.mobile.domain.model.chat.SendingState
import ru.synetix.mobile.util.stateError

fun login(state: ChatInputState): ChatInputState =
    when (state) {
        is ChatInputState.Banned ->
            stateError(state)

        is ChatInputState.Input ->
            state.copy(sending = SendingState.Idle())

        is ChatInputState.StreamArchive ->
            stateError(state)
    }

/**
 * Identical to login, so canceling also leaves an Input with sending Idle.
 */
fun loginCanceled(state: ChatInputState): ChatInputState =
    when (state) {
        is ChatInputState.Banned ->
            stateError(state)

        is ChatInputState.Input ->
            state.copy(sending = SendingState.Idle())

        is ChatInputState.StreamArchive ->
            stateError(state)
    }
