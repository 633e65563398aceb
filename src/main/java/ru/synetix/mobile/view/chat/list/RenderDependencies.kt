/*
 * Holds the chat list's callbacks as one value: skinswipe and message clicks, challenge buttons,
 * chat and pagination retries, and page requests. Because it is a data class, its equality
 * compares each callback by that callback's own equals.
 */
package ru.synetix.mobile.view.chat.list

import ru.synetix.mobile.domain.model.user.UserRole
import ru.synetix.mobile.view.channel.challengelive.UiChallengeStatus
import ru.synetix.mobile.view.chat.UiChatItem

data class RenderDependencies(
    val onSkinswipeClicked: (id: String) -> Unit,
    val onMessageClicked: (
        userId: Long,
        userName: String,
        userRole: UserRole,
        message: String,
        previousMessage: UiChatItem.UserMessage?
    ) -> Unit,
    val challengeButtonClicked: (id: String, button: UiChallengeStatus.Button) -> Unit,
    val chatRetry: () -> Unit,
    val paginationRetry: () -> Unit,
    val requestPage: () -> Unit,
)
