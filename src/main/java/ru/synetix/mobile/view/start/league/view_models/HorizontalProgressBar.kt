/*
 * A custom View that paints a rounded track and, over it, a rounded fill whose width is the view's
 * width scaled by progress. init reads the background color and corner radius from XML attributes,
 * and every constructor calls it. The fill colors are fixed resources: blue when enabled, gray
 * when disabled. Setting progress invalidates the view so that onDraw repaints with the new width.
 */
package ru.synetix.mobile.view.start.league.view_models

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.properties.Delegates
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.getColorByRes
import ru.synetix.mobile.util.extension.view.heightF
import ru.synetix.mobile.util.extension.view.widthF
import ru.synetix.mobile.util.extension.view.processAttrs

class HorizontalProgressBar : View {

    constructor(context: Context) : super(context) {
        init(null, 0)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs, defStyleAttr)
    }

    /**
     * notNull delegates throw if read before they are assigned, so init must run before the first
     * onDraw reads these.
     */
    private var cornerRadius: Float by Delegates.notNull()
    private var bgColor: Int by Delegates.notNull()
    private val progressColor: Int = context.getColorByRes(R.color.blue)
    private val progressDisabledColor: Int = context.getColorByRes(R.color.gray)

    /**
     * Treated as a fraction of the width: with 0.5 on a view 200px wide, the fill is 100px. Values
     * are not clamped here.
     */
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * One Paint is reused and its color is switched before each draw, so onDraw allocates nothing.
     */
    private val paint = Paint()

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        paint.color = bgColor
        canvas?.drawRoundRect(0f, 0f, widthF, heightF, cornerRadius, cornerRadius, paint)

        // The fill is drawn after the track so that it sits on top of it.
        paint.color = if (isEnabled) progressColor else progressDisabledColor
        canvas?.drawRoundRect(0f, 0f, widthF * progress, heightF, cornerRadius, cornerRadius, paint)
    }

    fun init(attrs: AttributeSet?, defStyle: Int) {
        context.processAttrs(attrs, defStyle, R.styleable.HorizontalProgressBar) {
            // The typed array may be null when no attributes are supplied, so both values then
            // fall back to their defaults.
            val defaultCornerRadius = resources.getDimension(R.dimen.default_radius_tiny)
            // Attribute index 1: corner radius
            cornerRadius = it?.getDimension(1, defaultCornerRadius) ?: defaultCornerRadius

            // Attribute index 0: background color
            bgColor = it?.getColor(0, context.getColorByRes(R.color.league_progress_bg_color)) ?: context.getColorByRes(R.color.league_progress_bg_color)
        }
    }
}
