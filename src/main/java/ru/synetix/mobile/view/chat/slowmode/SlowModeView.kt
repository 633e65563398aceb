/*
 * A centered gray caption text view that tells whether slow mode is on, based on the chat item's
 * delay.
 */
package ru.synetix.mobile.view.chat.slowmode

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.setStyle
import ru.synetix.mobile.view.chat.UiChatItem

class SlowModeView : AppCompatTextView {

    /**
     * verticalPadding is declared below but is already set here, because Kotlin runs property
     * initializers after the super call and before a secondary constructor's body.
     */
    constructor(context: Context) : super(context) {
        setStyle(R.style.TextRoboto_Caption_Gray)
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(0, verticalPadding, 0, verticalPadding)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setStyle(R.style.TextRoboto_Caption_Gray)
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(0, verticalPadding, 0, verticalPadding)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setStyle(R.style.TextRoboto_Caption_Gray)
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(0, verticalPadding, 0, verticalPadding)
    }

    private val verticalPadding = resources.getDimensionPixelOffset(R.dimen.padding_8)

    fun bind(item: UiChatItem.SlowMode) {
        // A delay of 0 shows the disabled message; any other value, including a negative one,
        // shows the enabled message.
        text = if (item.delaySec == 0) context.getText(R.string.fragment_chat_slow_mode_message_disable)
               else context.getText(R.string.fragment_chat_slow_mode_message_enable)
    }

}
