package ru.synetix.mobile.view.stream

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.synetix.mobile.R

/**
 * Mature-content cover over the player: the statement with its accept button and the close icon.
 * PlayerOverlay shows or hides it and binds its children. It is clickable, so touches do not reach
 * the player below while it is shown.
 */
class AgeRestrictionOverlay : ConstraintLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        inflate(context, R.layout.view_stream_age_restriction_overlay, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground_dark))
        isClickable = true
    }
}
