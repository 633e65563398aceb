package ru.synetix.mobile.domain.usecase

import ru.synetix.mobile.domain.model.chat.ChatItem

const val ChatPageSize = 50

/**
 * Помечает сообщения пользователей текущим юзернеймом и признаком сотрудника.
 *
 * @param wasdTeamIds Id аккаунтов-сотрудников.
 * @param currentUsername Текущий юзернейм.
 */
fun decorateMessages(messages: List<ChatItem>, wasdTeamIds: Set<Long>, currentUsername: String): List<ChatItem> {
    return messages.map {
        if (it is ChatItem.UserMessage) {
            // Items are changed in place, so the returned list holds the same objects.
            it.currentUserName = currentUsername

            // The flag is only set, never cleared.
            if (wasdTeamIds.contains(it.userId)) {
                it.isWasdTeamMember = true
            }
        }
        it
    }
}
