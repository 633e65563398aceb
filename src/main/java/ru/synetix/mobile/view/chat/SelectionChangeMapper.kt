/*
 * Pairs the text with newSelection of the wrapped event, and invoke throws ClassCastException
 * unless that event is ChatInputEvent.SelectionChange.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.chat.ChatInputEvent
import ru.synetix.mobile.domain.model.chat.ChatInputMutation

class SelectionChangeMapper(private val event: ChatInputEvent): (String) -> ChatInputMutation {
    override fun invoke(textToVerify: String) =
        ChatInputMutation.SelectionChange(textToVerify, (event as ChatInputEvent.SelectionChange).newSelection)
}
