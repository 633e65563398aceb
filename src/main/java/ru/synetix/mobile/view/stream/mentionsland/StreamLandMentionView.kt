/*
 * Text view that Epoxy drives through its text, alpha and clickListener setters. Alpha changes are
 * animated over 0.15 seconds rather than applied at once.
 */
package ru.synetix.mobile.view.stream.mentionsland

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import ru.synetix.mobile.animations.reanimate
import ru.synetix.mobile.animations.runFor
import ru.synetix.mobile.animations.api.alpha
import ru.synetix.mobile.animations.core.Seconds

class StreamLandMentionView : TextView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun text(text: String) {
        this.text = text
    }

    fun alpha(alpha: Float) {
        reanimate {
            // The range starts at the view's current alpha, so a rebind fades from whatever value
            // the previous bind left.
            alpha(this@StreamLandMentionView.alpha..alpha, Seconds(0.15f))
        }.runFor(this)
    }

    fun clickListener(listener: ClickListener?) {
        setOnClickListener {
            // Setting an OnClickListener makes the view clickable, so with a null listener taps
            // are still consumed but nothing is invoked.
            listener?.listener?.invoke()
        }
    }

    data class ClickListener(val messageId: String, val listener: () -> Unit)

    companion object {

        private const val MILLIS_IN_SECOND = 1000.0f
    }
}
