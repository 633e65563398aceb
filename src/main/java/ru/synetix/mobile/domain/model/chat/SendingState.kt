/*
 * Sealed message-sending states: Idle defaults nextMessageDelay to 0, and WaitingConfirmation
 * carries a hash.
 */
package ru.synetix.mobile.domain.model.chat

sealed class SendingState {
    data class Idle (
        val nextMessageDelay: Int = 0
    ): SendingState();
    object Sending: SendingState()
    data class WaitingConfirmation(
        val hash: String
    ): SendingState()
}
