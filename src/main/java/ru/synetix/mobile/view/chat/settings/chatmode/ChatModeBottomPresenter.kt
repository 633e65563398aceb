/*
 * Holds the chat mode sheet's state, which starts as a SettingsList built from the Data passed in.
 * update turns mutations into a new state plus optional effects. effect runs those effects as
 * ChatRepository calls and turns each success or failure into an action. At construction it
 * injects its repositories and starts a follow mode lookup whose non-null result comes back as a
 * FollowModeToggle mutation.
 */
package ru.synetix.mobile.view.chat.settings.chatmode

import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.storage.repository.ChatRepository
import ru.synetix.mobile.storage.repository.IFirebaseRepository
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.util.stateError
import ru.synetix.mobile.view.StatePresenter
import ru.synetix.mobile.view.chat.settings.ChatSettingsAction
import ru.synetix.mobile.view.chat.settings.ChatSettingsEffect
import ru.synetix.mobile.view.chat.settings.ChatSettingsMutation
import ru.synetix.mobile.view.chat.settings.ChatSettingsState
import ru.synetix.mobile.view.chat.settings.Data

class ChatModeBottomPresenter(val data: Data) :
    StatePresenter<ChatSettingsState, ChatSettingsMutation, ChatSettingsAction, ChatSettingsEffect, Unit>(
        ChatSettingsState.SettingsList(
            data.menuItems,
            data.delaySec,
            data.chatModeState
        )
    ) {

    init {
        // Injection must come before loadFollowEnabled, which reads fbRepository.
        App.interactorComponent.inject(this)
        loadFollowEnabled()
    }

    @Inject
    lateinit var chatRepository: ChatRepository

    @Inject
    lateinit var fbRepository: IFirebaseRepository

    override fun update(
        state: ChatSettingsState,
        mutation: ChatSettingsMutation
    ): Pair<ChatSettingsState, List<ChatSettingsEffect>?> = when (mutation) {
        is ChatSettingsMutation.OpenUsersListClick -> {
            // This emits the action directly, with no effect and no state change.
            action(
                ChatSettingsAction.OpenUsersList(
                    data.channelId,
                    data.streamId,
                    data.availableActions
                )
            )
            state to null
        }
        is ChatSettingsMutation.SwitchSubMode -> {
            // The previous mode comes from data.chatModeState, the mode the sheet opened with, not
            // from the current state. For example, opening with Subs and picking AllOpen gives
            // ApplySubMode(AllOpen, Subs).
            state to listOf(
                ChatSettingsEffect.ApplySubMode(
                    mutation.chatModeState,
                    data.chatModeState
                )
            )
        }
        is ChatSettingsMutation.SlowModeClick -> {
            // This replaces the list state with SlowMode seeded from the opening delay, and any
            // state reached before is dropped.
            ChatSettingsState.SlowMode(delaySec = data.delaySec) to null
        }
        is ChatSettingsMutation.ChangeChatDelay -> {
            state to listOf(ChatSettingsEffect.ApplyDelay(mutation.delaySec))
        }
        is ChatSettingsMutation.FollowModeToggle -> {
            (state as ChatSettingsState.SettingsList).copy(followModeToggle = mutation.enabled) to null
        }
        else -> stateError(state, mutation)
    }

    override fun effect(effect: ChatSettingsEffect) {
        when (effect) {
            is ChatSettingsEffect.ApplySubMode -> chatRepository.switchSubMode(
                data.streamId,
                effect.chatModeState
            ).execute(
                {
                    action(
                        ChatSettingsAction.ShowChatModeActive(
                            effect.chatModeState,
                            effect.previousChatMode
                        )
                    )
                },
                {
                    action(ChatSettingsAction.UnhandledError(it))
                }
            )
            is ChatSettingsEffect.ApplyDelay -> chatRepository.changeChatDelay(
                data.streamId,
                effect.delaySec
            ).execute(
                {
                    // A successful delay change just closes the sheet.
                    action(ChatSettingsAction.Close)
                },
                {
                    action(ChatSettingsAction.UnhandledError(it))
                }
            )
        }
    }

    private fun loadFollowEnabled() {
        fbRepository
            .followModeEnabled()
            .observeOn(mainThread())
            .executeSafely {
                // A null value from the follow mode source is skipped, so the toggle keeps its
                // initial value.
                it?.let {
                    mutation(ChatSettingsMutation.FollowModeToggle(it))
                }
            }
    }

}
