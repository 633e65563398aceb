/*
 * Marks chat user messages with the current username and team membership before display.
 */
package ru.synetix.mobile.domain.usecase

import ru.synetix.mobile.domain.model.chat.ChatItem

class MessagesDecorate : Decorate<List<ChatItem>, MessagesDecorate.Data> {
    data class Data(val wasdTeamIds:Set<Long>, val currentUsername: String)
    override fun execute(input: List<ChatItem>, with: Data): List<ChatItem> {
        /**
         * Items are changed in place and the same objects are returned. The team flag is only ever
         * set to true and never cleared.
         */
        return input.map { message ->
            if (message is ChatItem.UserMessage) {
                message.currentUserName = with.currentUsername
                if (with.wasdTeamIds.contains(message.userId)) message.isWasdTeamMember = true
            }
            message
        }
    }
}
