/*
 * Pairs the text with the keyboardVisible flag of the wrapped event, and invoke throws
 * ClassCastException unless that event is ChatInputEvent.KeyboardVisibilityChanged.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.chat.ChatInputEvent
import ru.synetix.mobile.domain.model.chat.ChatInputMutation

class KeyboardVisibilityMapper(private val event: ChatInputEvent): (String) -> ChatInputMutation {
    override fun invoke(textToVerify: String) =
        ChatInputMutation.KeyboardVisibilityChanged(textToVerify, (event as ChatInputEvent.KeyboardVisibilityChanged).keyboardVisible)
}
