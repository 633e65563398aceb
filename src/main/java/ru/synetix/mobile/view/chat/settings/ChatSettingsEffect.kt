/*
 * Effects the settings sheet can request: a sub-mode change paired with the previous mode, or a
 * chat delay in seconds.
 */
package ru.synetix.mobile.view.chat.settings

import ru.synetix.mobile.domain.model.user.ChatModeState

sealed class ChatSettingsEffect {
    data class ApplySubMode(
        val chatModeState: ChatModeState,
        val previousChatMode: ChatModeState
    ) : ChatSettingsEffect()

    data class ApplyDelay(val delaySec: Int) : ChatSettingsEffect()
}
