/*
 * Renders the subscriber-mode entry of the chat settings list with the same section item layout as
 * the follow-mode entry. active sets the label and the active or inactive subscribers icon, and
 * its click handler emits SUBMODE_DISABLE when active, otherwise SUBMODE_SWITCH.
 */
package ru.synetix.mobile.view.chat.settings.views

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.synetix.mobile.R
import ru.synetix.mobile.view.chat.settings.ChatPopupMenuItem

class ChatModeSubscribeModeView @JvmOverloads constructor(
    context: Context
) : ConstraintLayout(
    context
) {

    init {
        inflate(context, R.layout.view_chat_settings_section_item, this)
    }

    private var listener: ((ChatPopupMenuItem) -> Unit)? = null

    fun active(active: Boolean) {

        findViewById<TextView>(R.id.chat_settings_item_text).text =
            resources.getString(R.string.fragment_chat_submode_switch)
        if (active) {
            findViewById<ImageView>(R.id.chat_settings_item_icon)
                .setImageResource(R.drawable.ic_channel_ic_subscribers_active)
        } else {
            findViewById<ImageView>(R.id.chat_settings_item_icon)
                .setImageResource(R.drawable.ic_channel_ic_subscribers_not_active)
        }
        // Each call to active replaces the earlier click handler; with no listener set, a tap does
        // nothing because of the safe call.
        setOnClickListener {
            if (active) {
                listener?.invoke(ChatPopupMenuItem.SUBMODE_DISABLE)
            } else {
                listener?.invoke(ChatPopupMenuItem.SUBMODE_SWITCH)
            }
        }
    }

    fun listener(listener: ((ChatPopupMenuItem) -> Unit)?) {
        this.listener = listener
    }
}
