/*
 * Renders the follow-mode entry of the chat settings list from the shared section item layout.
 * active fills the label and picks the blue or white icon. It then installs a click handler that
 * emits FOLLOW_MODE_DISABLE when active and FOLLOW_MODE_SWITCH otherwise.
 */
package ru.synetix.mobile.view.chat.settings.views

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.synetix.mobile.R
import ru.synetix.mobile.view.chat.settings.ChatPopupMenuItem

class ChatModeFollowModeView @JvmOverloads constructor(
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
            resources.getString(R.string.fragment_chat_follow_mode_switch)
        if (active) {
            findViewById<ImageView>(R.id.chat_settings_item_icon)
                .setImageResource(R.drawable.ic_follower_blue)
        } else {
            findViewById<ImageView>(R.id.chat_settings_item_icon)
                .setImageResource(R.drawable.ic_follower_white)
        }
        // The handler captures the active value of this call and reads the listener field at click
        // time, so listener may be set before or after active.
        setOnClickListener {
            if (active) {
                listener?.invoke(ChatPopupMenuItem.FOLLOW_MODE_DISABLE)
            } else {
                listener?.invoke(ChatPopupMenuItem.FOLLOW_MODE_SWITCH)
            }
        }
    }

    fun listener(listener: ((ChatPopupMenuItem) -> Unit)?) {
        this.listener = listener
    }
}
