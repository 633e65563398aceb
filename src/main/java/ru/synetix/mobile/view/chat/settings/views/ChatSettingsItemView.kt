/*
 * Renders one chat settings row for a ChatPopupMenuItem by taking its title and icon from the chat
 * menu resource. When the row is tapped, it emits that item through the stored listener.
 */
package ru.synetix.mobile.view.chat.settings.views

import android.content.Context
import android.util.AttributeSet
import android.view.MenuInflater
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.chat.settings.ChatPopupMenuItem

class ChatSettingsItemView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var listener: ((ChatPopupMenuItem) -> Unit)? = null

    fun data(chatPopupMenuItem: ChatPopupMenuItem) {
        // The PopupMenu is never shown; it only supplies a Menu to inflate menu_chat into, so
        // items can be matched by id. If no id matches, the text and icon keep what they already
        // held.
        val popup = PopupMenu(context, null).menu
        val inflater = MenuInflater(context)
        inflater.inflate(R.menu.menu_chat, popup)
        popup.let {
            for (i in 0 until it.size()) {
                val item = it.getItem(i)
                if (chatPopupMenuItem.id == item.itemId) {
                    findViewById<TextView>(R.id.chat_settings_item_text).text = item.title
                    findViewById<ImageView>(R.id.chat_settings_item_icon).setImageDrawable(item.icon)
                }
                // This runs inside the loop, once per menu item with the same value each time, and
                // not at all if the menu is empty.
                findViewById<ImageView>(R.id.chat_settings_forward_arrow).show(
                    chatPopupMenuItem.forwardArrow
                )
            }
        }
        setOnClickListener {
            listener?.invoke(chatPopupMenuItem)
        }
    }

    fun listener(listener: ((ChatPopupMenuItem) -> Unit)?) {
        this.listener = listener
    }

}
