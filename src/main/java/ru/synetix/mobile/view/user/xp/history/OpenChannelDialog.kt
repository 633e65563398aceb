/*
 * Shows a titled list dialog with a single open-channel item. The constructor puts the channel
 * name into the inflated layout's title, builds an inner AlertDialog around that view, then
 * appends the item, whose click runs the callback and dismisses the inner dialog.
 */
package ru.synetix.mobile.view.user.xp.history

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import ru.synetix.mobile.R
import ru.synetix.mobile.view.common.custom.DialogListItemView

class OpenChannelDialog(
    context: Context,
    channelName: CharSequence,
    openChannelClickListener: () -> Unit
) : AlertDialog(context) {
    private val dialogView = View.inflate(context, R.layout.dialog_list, null) as ViewGroup
    private val dialog: AlertDialog

    init {
        dialogView.also { view ->
            view.findViewById<TextView>(R.id.dialog_list_title).text =
                view.resources.getString(R.string.common_channel, channelName)
        }

        dialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .create()
            .also { dialog ->
            dialog.window!!.setBackgroundDrawable(
                ContextCompat.getDrawable(context, R.drawable.dialog_bg)
            )
        }

        // The item is added after the inner dialog is assigned because its click lambda reads that
        // val.
        dialogView.addView(
            DialogListItemView(context, R.string.common_open_channel).apply {
                setOnClickListener {
                    openChannelClickListener()
                    dialog.dismiss()
                }
            }
        )
    }

    /**
     * Shows the inner dialog built in init, not this instance's own window.
     */
    override fun show() {
        dialog.show()
    }
}
