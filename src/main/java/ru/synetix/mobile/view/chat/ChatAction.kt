/*
 * Lists a closed set of chat actions, some with no data and some carrying sticker packs, mentions,
 * gift data, a URL, settings data or a presenter. Because the class is sealed, a `when` over an
 * action can cover every subtype without an else branch.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.sticker.StickerPack
import ru.synetix.mobile.domain.model.stream.GiftGroup
import ru.synetix.mobile.domain.model.stream.Mention
import ru.synetix.mobile.view.BasePresenter
import ru.synetix.mobile.view.chat.management.IManageChatView
import ru.synetix.mobile.view.chat.settings.Data

sealed class ChatAction {
    /**
     * Singleton objects carry no data and match by identity, as does Close.
     */
    object NotifyMessageDelivered : ChatAction()
    data class NotifyStickersReceived(val stickerPacks: List<StickerPack>, val fromHttp: Boolean) : ChatAction()
    data class NotifyMentionsReceived(val mentions: List<Mention>) : ChatAction()
    data class NotifyGiftGroupReceived(val giftGroup: GiftGroup) : ChatAction()
    data class NotifyEventGiftsReceived(val count: Int) : ChatAction()
    data class ScrollToMessage(val messagePosition: Int) : ChatAction()
    data class ShowSubPrompt(val channelName: String) : ChatAction()
    data class ShowFollowPrompt(val channelName: String) : ChatAction()
    data class ShowFollowSuccess(val channelName: String) : ChatAction()
    object Close : ChatAction()
    data class AttachExtraPresenters(val manageChat: BasePresenter<IManageChatView>) : ChatAction()
    data class OpenUrl(val url: String) : ChatAction()
    data class OpenSettingsMenu(val settingsData: Data) : ChatAction()
    data class SetInputDirectly(val input: CharSequence): ChatAction() {
        companion object {
            /**
             * Built once and shared; data-class equality compares input, so any new instance with
             * equal input equals Clear.
             */
            val Clear = SetInputDirectly("")
        }
    }
}
