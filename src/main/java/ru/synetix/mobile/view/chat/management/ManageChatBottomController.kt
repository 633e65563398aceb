/*
 * Builds the Epoxy list inside the chat-management bottom sheet from one ManageChatData: an
 * optional preview of the selected message, then the moderation actions, a delimiter, then the
 * remaining actions. The build is requested once from init. Every action row sends its click to
 * settingsListener, which the hosting fragment supplies.
 */
package ru.synetix.mobile.view.chat.management

import com.airbnb.epoxy.EpoxyController
import ru.synetix.mobile.R
import ru.synetix.mobile.view.chat.UiChatItem
import ru.synetix.mobile.view.chat.list.StickerMessageViewModelBuilder
import ru.synetix.mobile.view.chat.list.StickerMessageViewModel_
import ru.synetix.mobile.view.chat.list.TextMessageViewModelBuilder
import ru.synetix.mobile.view.chat.list.TextMessageViewModel_
import ru.synetix.mobile.view.chat.settings.views.ManageChatItemViewModelBuilder
import ru.synetix.mobile.view.chat.settings.views.ManageChatItemViewModel_
import ru.synetix.mobile.view.common.custom.PaddingViewModelBuilder
import ru.synetix.mobile.view.common.custom.PaddingViewModel_

class ManageChatBottomController(
    val data: ManageChatData,
    val settingsListener: (manageItem: ManageChatAction) -> Unit
): EpoxyController() {

    /**
     * Gives each padding and action row a unique Epoxy id. It is reset at the start of every
     * build, so rebuilding the same data yields the same ids.
     */
    private var modelIndex = 0

    init {
        requestModelBuild()
    }

    override fun buildModels() {
        modelIndex = 0

        // Only text and sticker messages get a preview row, keyed by the message id. For any other
        // subtype the sheet shows the actions alone.
        when(data.userMessage) {
            is UiChatItem.UserMessage.Text -> {
                TextMessageViewModel_()
                    .id("message_${data.userMessage.id}")
                    .item(data.userMessage)
                    .fromManagment(true)
                    .addTo(this)
            }
            is UiChatItem.UserMessage.Sticker -> {
                StickerMessageViewModel_()
                    .id("message_${data.userMessage.id}")
                    .item(data.userMessage)
                    .fromManagment(true)
                    .addTo(this)
            }
            else -> {}
        }

        val administrateActions = data.actions.filter { it.administrateAction }
        val otherActions = data.actions.filter { !it.administrateAction }

        // Every row is preceded by padding. For actions [BAN, COPY_TEXT] the rows are
        // padding_bottom_0, item_1 (BAN), padding_bottom_2, the delimiter, padding_bottom_3,
        // item_4 (COPY_TEXT) and padding_bottom_5.
        paddingItem()
        administrateActions.forEach {
            manageItem(it)
            paddingItem()
        }

        // The delimiter and its padding appear only when at least one moderation action exists. A
        // list such as [OPEN_PROFILE, COPY_TEXT] therefore shows plain rows only.
        if (administrateActions.isNotEmpty()) {
            DelimiterViewModel_()
                .id("delimeter")
                .delimeterSize(R.dimen.padding_1)
                .addTo(this)
            paddingItem()
        }

        otherActions.forEach {
            manageItem(it)
            paddingItem()
        }
    }

    private fun manageItem(manageItem: ManageChatAction) {
        ManageChatItemViewModel_()
            .id("manage_chat_settings_item_${modelIndex++}")
            .data(manageItem)
            .listener(settingsListener)
            .addTo(this@ManageChatBottomController)
    }

    private fun paddingItem() {
        PaddingViewModel_()
            .id("padding_bottom_${modelIndex++}")
            .color(R.color.gray_dark)
            .verticalPadding(R.dimen.padding_24)
            .addTo(this@ManageChatBottomController)
    }
}
