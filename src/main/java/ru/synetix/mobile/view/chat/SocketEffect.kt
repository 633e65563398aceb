/*
 * Lists socket side effects: initialize, connect by socket id, disconnect, and start or cancel the
 * give-up timer.
 */
package ru.synetix.mobile.view.chat

sealed class SocketEffect {

    object Initialize : SocketEffect()

    data class Connect(
        val socketId: Long
    ) : SocketEffect()

    object Disconnect : SocketEffect()

    object StartGiveUpTimer : SocketEffect()

    object CancelGiveUpTimer : SocketEffect()
}
