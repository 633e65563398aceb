/*
 * Passes each ChatItem to ChatMapper.getMessage and returns the resulting UiChatItem, as its two
 * sibling mappers do.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.chat.ChatItem

private class ChatItemMessageMapperThird(private val mapper: ChatMapper) : (ChatItem) -> UiChatItem {
    override fun invoke(chatItem: ChatItem) = mapper.getMessage(chatItem)
}
