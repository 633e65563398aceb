/*
 * Lets a second alpha factor be applied on top of the normal one. The drawn alpha is naturalAlpha
 * times extraAlpha, while getAlpha reports only naturalAlpha. For example, setAlpha(0.5) with
 * extraAlpha 0.4 draws at 0.2 but still reads back 0.5.
 */
package ru.synetix.mobile.view.common.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class ExtraAlphaFrameLayout : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Captures whatever alpha the base constructor applied.
     */
    private var naturalAlpha = super.getAlpha()

    // False while the base constructor runs, before the fields above are set.
    private var constructed = true

    var extraAlpha: Float = 1.0f
        set(value) {
            field = value
            super.setAlpha(naturalAlpha * extraAlpha)
        }

    override fun setAlpha(alpha: Float) {
        naturalAlpha = alpha
        // During base construction extraAlpha is still 0f, so multiplying by it would hide the
        // view.
        super.setAlpha(if (constructed) naturalAlpha * extraAlpha else alpha)
    }
    override fun getAlpha() = naturalAlpha
}
