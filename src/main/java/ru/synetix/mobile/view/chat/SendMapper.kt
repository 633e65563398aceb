/*
 * Wraps the text alone in ChatInputMutation.Send and needs no event data.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.chat.ChatInputMutation

object SendMapper : (String) -> ChatInputMutation {
    override fun invoke(textToVerify: String) =
        ChatInputMutation.Send(textToVerify)
}
