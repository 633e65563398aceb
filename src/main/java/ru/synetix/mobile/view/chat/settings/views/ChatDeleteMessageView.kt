/*
 * Shows a delete-message prompt where a switch records a checked flag and relabels the delete
 * button, and a tap on the button hands that flag to a callback. It inflates no layout, so the
 * named child views must already be present. The switch is wired only inside userNameText, while
 * listener reads the flag at tap time, so either call may come first.
 */
package ru.synetix.mobile.view.chat.settings.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.synetix.mobile.R
import ru.synetix.mobile.view.common.custom.SwitchView

class ChatDeleteMessageView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Stays false until userNameText has wired the switch and the switch has reported a change.
     */
    private var checked = false

    fun userNameText(userName: String) {
        val text = findViewById<TextView>(R.id.delete_message_item_text)
        text.text = resources.getString(R.string.delete_message_title, userName)

        findViewById<SwitchView>(R.id.delete_message_switch).setSwitchViewCheckedListener { _, isChecked ->
            checked = isChecked
            if (isChecked) {
                findViewById<Button>(R.id.button_delete_message).text =
                    resources.getString(R.string.delete_message_switch_title)
            } else {
                findViewById<Button>(R.id.button_delete_message).text =
                    resources.getString(R.string.delete_message_delete_bttn)
            }
        }
    }

    fun listener(listener: ((Boolean) -> Unit)?) {
        findViewById<Button>(R.id.button_delete_message).setOnClickListener {
            listener?.invoke(checked)
        }
    }
}
