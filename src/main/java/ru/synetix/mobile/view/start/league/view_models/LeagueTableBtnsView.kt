/*
 * A ConstraintLayout whose whole area acts as one click target for an action supplied by the
 * caller.
 */
package ru.synetix.mobile.view.start.league.view_models

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class LeagueTableBtnsView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Passing null still installs a listener that does nothing; a later call replaces the earlier
     * action.
     */
    fun listener(function: (() -> Unit)?) {
        setOnClickListener { function?.invoke() }
    }
}
