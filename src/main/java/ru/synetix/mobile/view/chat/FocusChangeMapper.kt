/*
 * Pairs the text with the selection of the wrapped event, and invoke throws ClassCastException
 * unless that event is ChatInputEvent.Focused.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.chat.ChatInputEvent
import ru.synetix.mobile.domain.model.chat.ChatInputMutation

class FocusChangeMapper(private val event: ChatInputEvent): (String) -> ChatInputMutation {
    override fun invoke(textToVerify: String) =
        ChatInputMutation.FocusChange.Focused(textToVerify, (event as ChatInputEvent.Focused).selection)
}
