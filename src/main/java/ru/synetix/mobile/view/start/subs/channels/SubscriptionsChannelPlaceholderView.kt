package ru.synetix.mobile.view.start.subs.channels

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Grey stand-in for a followed channel while the channels load. The shapes come from its
 * layout; there is nothing to bind.
 */
class SubscriptionsChannelPlaceholderView : LinearLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
