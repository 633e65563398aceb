package ru.synetix.mobile.view.start.subs.channels

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Last item of the followed channels carousel: opens the list of all followed channels.
 */
class SubscriptionChannelShowAllView : LinearLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * A null listener leaves the item not clickable.
     */
    fun clickListener(listener: (() -> Unit)?) {
        if (listener == null) {
            setOnClickListener(null)
            isClickable = false
        } else {
            setOnClickListener { listener() }
        }
    }
}
