/*
 * A ConstraintLayout header that only forwards the three standard view constructors, so it can be
 * inflated from XML or built in code.
 */
package ru.synetix.mobile.view.subscription.subscribers

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class SubscribersHeaderView : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
