/*
 * Confirms a ban on the given user name with a cancel button and a ban button. The constructor
 * inflates the dialog layout and fills in the title. show() builds a separate AlertDialog around
 * that view and applies the custom background. Only the positive button notifies one of the two
 * optional listeners.
 */
package ru.synetix.mobile.view.chat.management

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.synetix.mobile.R

class ConfirmBanDialog(
        context: Context,
        userName: String,
        private val listener: IManageChatView.ManageChatOptionSelectedListener? = null,
        private val banListener: IManageChatView.onBanListener? = null,
) : AlertDialog(context) {
    /**
     * Inflated without a parent so the dialog built in show() can adopt it as its view.
     */
    private val dialogView = View.inflate(context, R.layout.dialog_confirm_ban, null) as ViewGroup

    init {
        val title = dialogView.findViewById<TextView>(R.id.confirm_ban_title)
        title.text = userName
    }

    override fun show() {

        // The cancel handler is empty because the button closes the dialog on its own.
        val dialog = Builder(context)
                .setView(dialogView)
                .setNegativeButton(R.string.common_cancel){ _: DialogInterface, _: Int -> }
                .setPositiveButton(R.string.confirm_ban_ban_button){ _: DialogInterface, _: Int ->
                    listener?.onBan() ?: banListener?.onBun()
                }
                .create()

        // The background is set on the window before show so the dialog first appears with it.
        val drawable = ContextCompat.getDrawable(dialog.context, R.drawable.dialog_bg)
        dialog.window!!.setBackgroundDrawable(drawable)

        dialog.show()
    }
}
