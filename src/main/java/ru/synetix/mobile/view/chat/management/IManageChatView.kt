/*
 * Declares what a chat-management view must do: show the action menu for a message author, open a
 * profile, start a reply, copy text and show a snackbar. The chosen menu option comes back through
 * ManageChatOptionSelectedListener, with one callback per option.
 */
package ru.synetix.mobile.view.chat.management

import android.content.res.Resources
import ru.synetix.mobile.domain.model.user.UserRole
import ru.synetix.mobile.view.IView
import ru.synetix.mobile.view.chat.UiChatItem

interface IManageChatView: IView {

    fun showContextMenu(actions: List<ManageChatAction>, userName: String, listener: ManageChatOptionSelectedListener, userMessage: UiChatItem.UserMessage?, streamId: Long?)
    fun showProfileScreen(isCurrentUser: Boolean, userId: Long)
    fun onReplyMessageClicked(username: String)
    fun copyTextToClipboardBuffer(text: String)

    interface ManageChatOptionSelectedListener {
        fun onReplyMessage()
        fun onCopyText()
        fun onOpenProfile()
        fun onGiveModeratorRole()
        fun onRemoveModeratorRole()
        fun onBan()
        fun onUnban()
    }

    interface onBanListener {
        fun onBun()
    }

    fun setStartManageListener(listener: (manageAction: Long, fragmentTag: String, messageRole: UserRole, triggerType: String, replyTo: UiChatItem.UserMessage?) -> Unit)

    /**
     * The text is a function of Resources, so the view resolves the string itself. actionResId
     * labels the snackbar button, which runs action.
     */
    fun showSnackbar(text: (Resources) -> String, duration: Int, actionResId: Int, action: () -> Unit)
}
