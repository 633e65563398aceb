package ru.synetix.mobile.view.common.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

/**
 * Empty Epoxy row that makes a gap between sections: the vertical padding is its height (full width), the
 * horizontal padding, when there is no vertical one, its width, and the colour its background. 0 for a
 * dimension means no padding; 0 for the colour (Color.TRANSPARENT) means no background.
 */
class PaddingView : View {

    private var verticalPaddingPx = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun verticalPadding(@DimenRes verticalPadding: Int) {
        verticalPaddingPx = if (verticalPadding == 0) 0 else resources.getDimensionPixelSize(verticalPadding)
        requestLayout()
    }

    fun horizontalPadding(@DimenRes horizontalPadding: Int) {
        val padding = if (horizontalPadding == 0) 0 else resources.getDimensionPixelSize(horizontalPadding)
        setPadding(padding, paddingTop, padding, paddingBottom)
    }

    fun color(@ColorRes color: Int) {
        if (color == Color.TRANSPARENT) {
            setBackgroundColor(Color.TRANSPARENT)
        } else {
            setBackgroundColor(ContextCompat.getColor(context, color))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            // Without vertical padding it is a gap between the items of a horizontal list, as wide as its side padding.
            if (verticalPaddingPx == 0) paddingLeft + paddingRight else getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            verticalPaddingPx
        )
    }
}
