/*
 * Presenter for the slow mode sheet. A ChangeChatDelay mutation leaves the state unchanged and
 * emits an ApplyDelay effect, and that effect sends the delay to ChatRepository for data.streamId.
 * Success raises Close and failure raises UnhandledError, which the fragment handles.
 */
package ru.synetix.mobile.view.chat.settings.slowmode

import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.storage.repository.ChatRepository
import ru.synetix.mobile.util.stateError
import ru.synetix.mobile.view.StatePresenter
import ru.synetix.mobile.view.chat.settings.ChatSettingsAction
import ru.synetix.mobile.view.chat.settings.ChatSettingsEffect
import ru.synetix.mobile.view.chat.settings.ChatSettingsMutation
import ru.synetix.mobile.view.chat.settings.ChatSettingsState
import ru.synetix.mobile.view.chat.settings.Data

class SlowModeBottomPresenter(
    val data: Data
) : StatePresenter<ChatSettingsState, ChatSettingsMutation, ChatSettingsAction, ChatSettingsEffect, Unit>(
    ChatSettingsState.SettingsList(
        menuItems = data.menuItems,
        delaySec = data.delaySec,
        chatModeState = data.chatModeState
    )
) {

    @Inject
    lateinit var chatRepository: ChatRepository

    /**
     * Seeded from data.delaySec and set to the same value on each delay change, so it always
     * reports the delay the Data carried in.
     */
    private var previousSlowModeDelay = data.delaySec

    init {
        App.interactorComponent.inject(this)
    }

    override fun update(
        state: ChatSettingsState,
        mutation: ChatSettingsMutation
    ): Pair<ChatSettingsState, List<ChatSettingsEffect>?> {
        // Any other mutation is passed to stateError.
        return when (mutation) {
            is ChatSettingsMutation.ChangeChatDelay -> {
                previousSlowModeDelay = data.delaySec
                state to listOf(ChatSettingsEffect.ApplyDelay(mutation.delaySec))
            }
            else -> stateError(state, mutation)
        }
    }

    override fun effect(effect: ChatSettingsEffect) {
        when (effect) {
            is ChatSettingsEffect.ApplyDelay -> {
                // Both outcomes end in an action rather than a state change, so the fragment
                // reacts only through its action handler.
                chatRepository.changeChatDelay(data.streamId, effect.delaySec)
                    .execute(
                        onComplete = {
                            action(ChatSettingsAction.Close)
                        },
                        onError = {
                            action(ChatSettingsAction.UnhandledError(it))
                        }
                    )
            }
            else -> {}
        }
    }

    fun getPreviousDelay(): Int = previousSlowModeDelay
}
