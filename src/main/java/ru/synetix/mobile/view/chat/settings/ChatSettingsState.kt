/*
 * Holds the two states of the chat settings screen: the settings list, with its delay, chat mode
 * and follow-switch flag, or slow mode with its delay.
 */
package ru.synetix.mobile.view.chat.settings

import ru.synetix.mobile.domain.model.user.ChatModeState

sealed class ChatSettingsState {
    data class SettingsList(
            val menuItems: List<ChatPopupMenuItem>,
            val delaySec: Int,
            val chatModeState: ChatModeState,
            val followModeToggle: Boolean = false
    ) : ChatSettingsState()
    data class SlowMode(val delaySec: Int) : ChatSettingsState()
}
