/*
 * Builds the Epoxy models for the chat-mode bottom sheet from the last state given to changeState,
 * which stores that state and requests a rebuild. For a settings list, it walks a fixed order of
 * slow-mode, subscriber-mode and follow-mode rows, with padding after each one. The follow row
 * appears only when the state's toggle is set. Taps on any row go straight to the listener passed
 * to the constructor.
 */
package ru.synetix.mobile.view.chat.settings.chatmode

import com.airbnb.epoxy.EpoxyController

import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.user.ChatModeState
import ru.synetix.mobile.view.chat.settings.ChatPopupMenuItem
import ru.synetix.mobile.view.chat.settings.ChatSettingsState
import ru.synetix.mobile.view.chat.settings.views.ChatModeFollowModeViewModel_
import ru.synetix.mobile.view.chat.settings.views.ChatModeSubscribeModeViewModel_
import ru.synetix.mobile.view.chat.settings.views.ChatSettingsDelayItemViewModel_
import ru.synetix.mobile.view.common.custom.PaddingViewModel_

class ChatModeBottomController(val settingsListener: (ChatPopupMenuItem) -> Unit) : EpoxyController() {

    /**
     * This is the fixed row order. Because of the else branch below, any other item added here
     * would produce only padding.
     */
    private val chatSettingsList = arrayListOf(
            ChatPopupMenuItem.SLOWMODE_SWITCH,
            ChatPopupMenuItem.SUBMODE_SWITCH,
            ChatPopupMenuItem.FOLLOW_MODE_SWITCH
    )
    /**
     * Only changeState sets this. A build that runs before the first changeState call reads it
     * uninitialized and throws.
     */
    private lateinit var currentState: ChatSettingsState

    override fun buildModels() {
        createPadding()
        val state = currentState
        // A SlowMode state yields only the leading padding. A list with followModeToggle false
        // yields padding, delay, padding, subscribe, padding, padding.
        if (state is ChatSettingsState.SettingsList) {
            val followModeToggle = state.followModeToggle
            chatSettingsList.forEach {
                when (it) {
                    ChatPopupMenuItem.SLOWMODE_SWITCH -> {
                        ChatSettingsDelayItemViewModel_()
                            .id("chat_mode_item.slow_mode_item")
                            .data(state.delaySec)
                            .listener(settingsListener)
                            .addTo(this)
                    }
                    ChatPopupMenuItem.SUBMODE_SWITCH  -> {
                        ChatModeSubscribeModeViewModel_()
                            .id("chat_mode_item${ChatPopupMenuItem.SUBMODE_SWITCH.id}")
                            .active(state.chatModeState == ChatModeState.Subs)
                            .listener(settingsListener)
                            .addTo(this)
                    }
                    ChatPopupMenuItem.FOLLOW_MODE_SWITCH -> {
                        if (followModeToggle) {
                            ChatModeFollowModeViewModel_()
                                .id("chat_mode_item${ChatPopupMenuItem.FOLLOW_MODE_SWITCH.id}")
                                .active(state.chatModeState == ChatModeState.Followers)
                                .listener(settingsListener)
                                .addTo(this)
                        }
                    }

                    else -> {}
                }
                createPadding()
            }
        }
    }

    fun changeState(state: ChatSettingsState) {
        currentState = state
        requestModelBuild()
    }

    private fun createPadding() {
        PaddingViewModel_()
                .id("padding_bottom")
                .verticalPadding(R.dimen.padding_24)
                .addTo(this)
    }
}
