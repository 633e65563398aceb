/*
 * A ConstraintLayout with no behaviour of its own; the shorter constructors delegate to the
 * three-argument one with null attributes and a zero default style.
 */
package ru.synetix.mobile.view.start.league.view_models

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class LeagueTableFieldsNameView : ConstraintLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

}
