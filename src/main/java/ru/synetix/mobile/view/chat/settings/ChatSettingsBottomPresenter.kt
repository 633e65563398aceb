/*
 * Presenter for the settings sheet. It starts in a SettingsList built from data. Its update turns
 * a user-list click into an OpenUsersList action, leaving the state unchanged and emitting no
 * effects.
 */
package ru.synetix.mobile.view.chat.settings

import ru.synetix.mobile.util.stateError
import ru.synetix.mobile.view.StatePresenter

class ChatSettingsBottomPresenter(
    val data: Data
) : StatePresenter<ChatSettingsState, ChatSettingsMutation, ChatSettingsAction, ChatSettingsEffect, Unit>(
    ChatSettingsState.SettingsList(
        data.menuItems,
        data.delaySec,
        data.chatModeState
    )
) {
    override fun update(
        state: ChatSettingsState,
        mutation: ChatSettingsMutation
    ): Pair<ChatSettingsState, List<ChatSettingsEffect>?> {
        // Only OpenUsersListClick is handled; SlowModeClick, SwitchSubMode and every other
        // mutation go to stateError.
        return when (mutation) {
            is ChatSettingsMutation.OpenUsersListClick -> {
                // Ids and capabilities come from the fixed data, not from the current state.
                action(
                    ChatSettingsAction.OpenUsersList(
                        channelId = data.channelId,
                        streamId = data.streamId,
                        availableActions = data.availableActions
                    )
                )

                state to null
            }

            else -> stateError(state, mutation)
        }
    }

    override fun effect(effect: ChatSettingsEffect) {}
}
