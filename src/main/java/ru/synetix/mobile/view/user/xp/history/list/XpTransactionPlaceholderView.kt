/*
 * Gives placeholder rows their own ConstraintLayout subclass with no behaviour of its own,
 * exposing the three standard view constructors.
 */
package ru.synetix.mobile.view.user.xp.history.list

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class XpTransactionPlaceholderView : ConstraintLayout {

    constructor(
        context: Context,
    ) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)
}
