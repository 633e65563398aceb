/*
 * Shows a popup of chat-management actions for one user, titled with that user's name. The
 * constructor inflates the list layout, wraps it in a separately built AlertDialog with a custom
 * background, then adds one clickable row per action. show() is overridden to open that inner
 * dialog instead of this one. A row click calls the matching listener method, except for BAN,
 * which first opens a confirmation dialog, and then dismisses the popup.
 */
package ru.synetix.mobile.view.chat.management

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.synetix.mobile.R

class ManageChatDialog(
    context: Context,
    userName: String,
    actions: List<ManageChatAction>,
    listener: IManageChatView.ManageChatOptionSelectedListener
) : AlertDialog(context) {

    private val dialogView: ViewGroup = View.inflate(context, R.layout.dialog_list, null) as ViewGroup
    /**
     * The dialog that is actually shown and dismissed; the title and action rows live in its view.
     */
    private val dialog: AlertDialog

    init {
        val title = dialogView.findViewById<TextView>(R.id.dialog_list_title)
        title.text = userName

        dialog = Builder(context).setView(dialogView).create()

        val background = ContextCompat.getDrawable(context, R.drawable.dialog_bg)
        // The window exists once create() has run, so the non-null assertion holds here; the
        // drawable replaces the default dialog frame.
        dialog.window!!.setBackgroundDrawable(background)

        // Rows are appended to the same view group already handed to the dialog, so they appear
        // under the title in the order of the list.
        fill(userName, actions, listener)
    }

    override fun show() {
        dialog.show()
    }

    private fun fill(userName: String, actions: List<ManageChatAction>, listener: IManageChatView.ManageChatOptionSelectedListener) {
        for (action in actions) {
            val actionView = ManageChatItemView(context, action)
            dialogView.addView(actionView)
            actionView.setOnClickListener {
                // Any action value without a branch here only dismisses the popup.
                when (action) {
                    ManageChatAction.REPLY_MESSAGE -> listener.onReplyMessage()
                    ManageChatAction.COPY_TEXT -> listener.onCopyText()
                    ManageChatAction.OPEN_PROFILE -> listener.onOpenProfile()
                    ManageChatAction.GIVE_MODERATOR_ROLE -> listener.onGiveModeratorRole()
                    ManageChatAction.REMOVE_MODERATOR_ROLE -> listener.onRemoveModeratorRole()
                    ManageChatAction.BAN -> showConfirmBanDialog(userName, listener)
                    ManageChatAction.UNBAN -> listener.onUnban()
                    else -> {}
                }
                // Runs after every branch, including BAN, so the confirmation dialog is left open
                // on its own.
                dialog.dismiss()
            }
        }
    }

    /**
     * The listener is passed on so the confirmation dialog can report the ban; nothing is sent to
     * the listener from here.
     */
    private fun showConfirmBanDialog(userName: String, listener: IManageChatView.ManageChatOptionSelectedListener) {
        ConfirmBanDialog(context, userName, listener).show()
    }
}
