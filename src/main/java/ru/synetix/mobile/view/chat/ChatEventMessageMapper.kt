/*
 * Adapts ChatMapper.getMessage into a function that turns a ChatEvent into a UiChatItem.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.chat.ChatEvent

private class ChatEventMessageMapper(private val mapper: ChatMapper) : (ChatEvent) -> UiChatItem {
    override fun invoke(chatEvent: ChatEvent) = mapper.getMessage(chatEvent)
}
