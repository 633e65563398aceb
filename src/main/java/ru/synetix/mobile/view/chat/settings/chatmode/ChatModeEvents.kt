/*
 * Defines the results that chat mode screens hand back as ScreenResult values; each case also
 * carries the mode state or delay that was in effect before the change.
 */
package ru.synetix.mobile.view.chat.settings.chatmode

import ru.synetix.mobile.domain.model.user.ChatModeState
import ru.synetix.mobile.view.navigation.screenresult.ScreenResult

sealed class ChatModeEvents : ScreenResult {

    data class FollowModeActive(val previousChatModeState: ChatModeState) : ChatModeEvents()

    data class SubModeActive(val previousChatModeState: ChatModeState) : ChatModeEvents()

    data class SlowModeActive(val delay: Int, val previousDelay: Int) : ChatModeEvents()
}
