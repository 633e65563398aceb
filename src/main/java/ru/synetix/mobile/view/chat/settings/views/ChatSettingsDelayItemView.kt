/*
 * Renders the slow-mode entry of the chat settings list. data writes the header, appends the delay
 * when one is set and picks the matching icon. It also makes every tap emit SLOWMODE_SWITCH
 * through the stored listener, whether or not a delay is set.
 */
package ru.synetix.mobile.view.chat.settings.views

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.synetix.mobile.R
import ru.synetix.mobile.view.chat.settings.ChatPopupMenuItem

class ChatSettingsDelayItemView @JvmOverloads constructor(
    context: Context
) : ConstraintLayout(
    context
) {

    init {
        inflate(context, R.layout.view_chat_settings_section_item, this)
    }

    private var listener: ((ChatPopupMenuItem) -> Unit)? = null

    fun data(delaySec: Int) {
        // Resetting the label to the bare header first keeps repeated data calls from stacking one
        // delay suffix on another.
        findViewById<TextView>(R.id.chat_settings_item_text).text =
            resources.getString(R.string.fragment_chat_slow_mode_header)

        // For delaySec 30 the label becomes the header, a space and the formatted 30-second
        // string; 0 or a negative value leaves only the header and shows the disabled icon.
        if (delaySec > 0) {
            findViewById<TextView>(R.id.chat_settings_item_text).text =
                findViewById<TextView>(R.id.chat_settings_item_text).text.toString() + " " +
                        resources.getString(R.string.fragment_chat_slow_mode_delay_sec, delaySec)

            findViewById<ImageView>(R.id.chat_settings_item_icon)
                .setImageResource(R.drawable.ic_slow_mode_active)
        } else {
            findViewById<ImageView>(R.id.chat_settings_item_icon)
                .setImageResource(R.drawable.ic_slow_mode_disabled)
        }
        setOnClickListener {
            listener?.invoke(ChatPopupMenuItem.SLOWMODE_SWITCH)
        }
    }

    fun listener(listener: ((ChatPopupMenuItem) -> Unit)?) {
        this.listener = listener
    }
}
