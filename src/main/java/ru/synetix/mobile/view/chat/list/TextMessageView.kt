/*
 * Renders a text chat message as the user name followed by its text, and hides the image slot that
 * the sticker view uses. In management mode, the name and text go on separate lines in gray with
 * bottom padding. finallyBind passes the lateinit item and that flag to the base class's
 * bindInternal, so the flag must be set before finallyBind is called.
 */
package ru.synetix.mobile.view.chat.list

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.view.chat.UiChatItem

class TextMessageView(context: Context) : UserMessageView<UiChatItem.UserMessage.Text>(context) {

    private var fromMessageManagment: Boolean = false
    lateinit var item: UiChatItem.UserMessage.Text

    fun fromManagment(value: Boolean) {
        fromMessageManagment = value
    }

    fun setClickListener(clickListener: (() -> Unit)?) {
        setOnClickListener { clickListener?.invoke() }
    }

    fun finallyBind() = super.bindInternal(item, fromMessageManagment)

    override fun bind(item: UiChatItem.UserMessage.Text, userNameCharSequence: CharSequence, selected: Boolean) {
        setBackgroundColor(if (selected) ContextCompat.getColor(context, R.color.gray_dark) else Color.TRANSPARENT)
        findViewById<ImageView>(R.id.view_user_message_container).hide()
        if (fromMessageManagment) {
            // Only this branch puts a newline between the name and the text. The other branch
            // joins them directly.
            findViewById<TextView>(R.id.view_user_message_text).text = TextUtils.concat(userNameCharSequence, "\n", item.text)
            // The text colour is set only in this branch. Outside management mode, the view keeps
            // whatever colour it already had.
            findViewById<TextView>(R.id.view_user_message_text).setTextColor(resources.getColor(R.color.gray_light))
            // setPadding takes pixels, so this is 16 raw pixels at the bottom.
            findViewById<TextView>(R.id.view_user_message_text).setPadding(0, 0, 0, 16)
        } else {
            findViewById<TextView>(R.id.view_user_message_text).text = TextUtils.concat(userNameCharSequence, item.text)
        }
    }
}
