/*
 * Builds its only child in code: a ProgressBar of the fixed size view_chat_progress_bar_size
 * inside padding_16 on every side.
 */
package ru.synetix.mobile.view.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import ru.synetix.mobile.R

/**
 * Epoxy row with a centred progress circle, shown while the next page of a list loads.
 */
class ProgressView : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        val padding = resources.getDimensionPixelOffset(R.dimen.padding_16)
        setPadding(padding, padding, padding, padding)
        val size = resources.getDimensionPixelSize(R.dimen.view_chat_progress_bar_size)
        // Gravity.CENTER keeps the circle in the middle however wide the row is laid out, while
        // the circle keeps its own fixed size.
        addView(ProgressBar(context), LayoutParams(size, size, Gravity.CENTER))
    }
}
