/*
 * Pairs the text with toUsername and fromSuggestions of the wrapped event, and invoke throws
 * ClassCastException unless that event is ChatInputEvent.Reply.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.chat.ChatInputEvent
import ru.synetix.mobile.domain.model.chat.ChatInputMutation

class ReplyMapper(private val event: ChatInputEvent): (String) -> ChatInputMutation {
    override fun invoke(textToVerify: String) =
        ChatInputMutation.Reply(textToVerify, (event as ChatInputEvent.Reply).toUsername, (event as ChatInputEvent.Reply).fromSuggestions)
}
