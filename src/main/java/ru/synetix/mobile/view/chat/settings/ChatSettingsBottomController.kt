/*
 * Renders the chat settings bottom sheet as an Epoxy list. changeState stores a state and requests
 * a rebuild. buildModels then adds one item row plus padding for each allowed menu item, and row
 * clicks go to settingsListener.
 */
package ru.synetix.mobile.view.chat.settings

import com.airbnb.epoxy.EpoxyController

import ru.synetix.mobile.R
import ru.synetix.mobile.view.chat.settings.views.ChatSettingsItemViewModel_
import ru.synetix.mobile.view.common.custom.PaddingViewModel_

class ChatSettingsBottomController(
    val settingsListener: (ChatPopupMenuItem) -> Unit
) : EpoxyController() {

    /**
     * Entries this sheet may show; CHAT_MODE is absent, so it appears only through the rule below.
     */
    private val settingsList = listOf(
        ChatPopupMenuItem.CHAT_MANAGEMENT,
        ChatPopupMenuItem.CHAT_SETTINGS,
        ChatPopupMenuItem.ONLY_CHAT_MODE,
        ChatPopupMenuItem.USER_LIST
    )

    private lateinit var currentState: ChatSettingsState

    override fun buildModels() {
        // changeState must already have stored a SettingsList, or the lateinit read or this cast
        // throws.
        val state = currentState as ChatSettingsState.SettingsList

        // Keeps the state's order: [USER_LIST, CHAT_MANAGEMENT] yields USER_LIST, CHAT_MANAGEMENT,
        // CHAT_MODE.
        var items = state.menuItems.filter(settingsList::contains)

        // Chat mode entry is only offered alongside chat management
        if (items.contains(ChatPopupMenuItem.CHAT_MANAGEMENT)) {
            items = items + listOf(ChatPopupMenuItem.CHAT_MODE)
        }

        items.forEach { item ->
            add(ChatSettingsItemViewModel_().apply {
                id("chat_settings_item${item.id}")
                data(item)
                listener(settingsListener)
            })
            add(PaddingViewModel_().apply {
                id("padding_bottom")
                verticalPadding(R.dimen.padding_24)
            })
        }
    }

    fun changeState(state: ChatSettingsState) {
        currentState = state
        requestModelBuild()
    }
}
