/*
 * Inputs to the settings presenter's update. Of these, ChatSettingsBottomPresenter handles only
 * OpenUsersListClick; the others reach its stateError branch.
 */
package ru.synetix.mobile.view.chat.settings

import ru.synetix.mobile.domain.model.user.ChatModeState

sealed class ChatSettingsMutation {
    object OpenUsersListClick : ChatSettingsMutation()

    object SlowModeClick : ChatSettingsMutation()

    data class FollowModeToggle(val enabled: Boolean) : ChatSettingsMutation()

    data class SwitchSubMode(val chatModeState: ChatModeState) : ChatSettingsMutation()

    data class ChangeChatDelay(val delaySec: Int) : ChatSettingsMutation()
}
