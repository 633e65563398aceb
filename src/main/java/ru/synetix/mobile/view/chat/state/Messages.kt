/*
 * Checks incoming items for a sent message awaiting confirmation. A failed cast inside typecast
 * throws, and when typecast yields null the current input returns with no effects.
 */
package ru.synetix.mobile.view.chat.state

import ru.synetix.mobile.domain.model.chat.ChatInputState
import ru.synetix.mobile.domain.model.chat.SendingState
import ru.synetix.mobile.util.control.TypeCastComprehension
import ru.synetix.mobile.util.control.typecast
import ru.synetix.mobile.view.chat.ChatEffect
import ru.synetix.mobile.view.chat.ChatState
import ru.synetix.mobile.view.chat.SocketState
import ru.synetix.mobile.view.chat.UiChatItem

// Resets the input once the message awaiting confirmation shows up among the incoming ones.
fun ChatState.Data.checkHashes(
    incomingMessages: List<UiChatItem>,
): Pair<ChatInputState, List<ChatEffect>?> = typecast {
    // Only an Input whose sending is WaitingConfirmation goes on; any other state ends the block.
    val input = input as? ChatInputState.Input
        ?: throw TypeCastComprehension.TypeCastComprehensionException()
    val confirmation = input.sending as? SendingState.WaitingConfirmation
        ?: throw TypeCastComprehension.TypeCastComprehensionException()
    val incoming = incomingMessages.filterIsInstance<UiChatItem.UserMessage>()
    // A message counts as delivered when a UserMessage carries the pending hash; other item kinds
    // are ignored.
    val deliveredMessage = incoming.find { message -> message.hash == confirmation.hash }

    if (deliveredMessage != null) {
        // Only keyboard visibility carries over; other fields take constructor defaults.
        val newInput = ChatInputState.Input(
            keyboardVisible = input.keyboardVisible,
        )

        // The slow mode timer uses slowModeSec from a Connected socket, or 0 otherwise.
        newInput to listOf(
            ChatEffect.MessageDelivered,
            ChatEffect.SlowModeTimer((socketState.pull() as? SocketState.Connected)?.slowModeSec ?: 0),
        )
    } else {
        // Not in this batch: sending keeps waiting on the same hash, with no effects.
        input.copy(sending = SendingState.WaitingConfirmation(confirmation.hash)) to null
    }
} ?: (input to null)
