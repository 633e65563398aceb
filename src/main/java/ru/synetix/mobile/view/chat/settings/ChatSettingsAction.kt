/*
 * Outputs the chat settings sheet hands to its host; ChatSettingsBottomPresenter sends
 * OpenUsersList when the user list is opened.
 */
package ru.synetix.mobile.view.chat.settings

import ru.synetix.mobile.domain.model.chat.ChatCapability
import ru.synetix.mobile.domain.model.user.ChatModeState

sealed class ChatSettingsAction {
    data class OpenUsersList(
        val channelId: Long,
        val streamId: Long,
        val availableActions: Set<ChatCapability>
    ) : ChatSettingsAction()

    object Close : ChatSettingsAction()

    /**
     * Carries the mode now in force together with the mode it replaced.
     */
    data class ShowChatModeActive(
        val currentChatModeState: ChatModeState,
        val previousChatMode: ChatModeState
    ) : ChatSettingsAction()

    data class UnhandledError(val throwable: Throwable) : ChatSettingsAction()
}
