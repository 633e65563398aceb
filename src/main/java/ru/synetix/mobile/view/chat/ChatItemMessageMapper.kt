/*
 * Turns a ChatItem into a UiChatItem by delegating to the given ChatMapper's getMessage.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.chat.ChatItem

private class ChatItemMessageMapper(private val mapper: ChatMapper) : (ChatItem) -> UiChatItem {
    override fun invoke(chatItem: ChatItem) = mapper.getMessage(chatItem)
}
