/*
 * Row of channel-support buttons wired through Epoxy @CallbackProp setters, which the generated
 * model calls on bind with either a lambda or null. Each setter looks up its button by id and
 * installs a click listener that invokes the given lambda.
 */
package ru.synetix.mobile.view.stream.info.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import ru.synetix.mobile.R

@ModelView
class SupportChannelBtnsView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    @CallbackProp
    fun amazingExtendedListener(listener: (() -> Unit)?) {
        // This button stays visible even when the listener is null, and a tap then does nothing.
        findViewById<Button>(R.id.button_amazing_extended).setOnClickListener {
            listener?.invoke()
        }
    }

    /** The Subscribe button shows only with a listener, given when the channel sells subscriptions. */
    @CallbackProp
    fun subscribeListener(listener: (() -> Unit)?) {
        findViewById<Button>(R.id.button_subscribe).apply {
            isVisible = listener != null
            setOnClickListener { listener?.invoke() }
        }
    }
}
