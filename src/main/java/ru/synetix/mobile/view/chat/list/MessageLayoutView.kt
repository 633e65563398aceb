/*
 * Draws a prebuilt text Layout instead of laying out text itself, and sizes the view to that
 * layout plus padding. bindLayout stores the layout and triggers both a new measure and a redraw.
 * onMeasure follows the parent's constraints, and onDraw paints the layout shifted by the padding.
 */
package ru.synetix.mobile.view.chat.list

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class MessageLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var boundLayout: Layout? = null

    fun bindLayout(layout: Layout?) {
        boundLayout = layout
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var finalWidth = 0
        var finalHeight = 0
        // Without a bound layout, the view measures 0 by 0, even under an EXACTLY spec.
        boundLayout?.let { layout ->
            val specWidth = MeasureSpec.getSize(widthMeasureSpec)
            finalWidth = when (MeasureSpec.getMode(widthMeasureSpec)) {
                // For example, a 300 px layout with 16 px padding on each side under AT_MOST 250
                // gives min(332, 250) = 250.
                MeasureSpec.AT_MOST -> min(
                    layout.width + paddingLeft + paddingRight,
                    specWidth
                )
                MeasureSpec.EXACTLY -> specWidth
                MeasureSpec.UNSPECIFIED -> layout.width + paddingLeft + paddingRight
                else -> 0
            }
            val specHeight = MeasureSpec.getSize(heightMeasureSpec)
            finalHeight = when (MeasureSpec.getMode(heightMeasureSpec)) {
                MeasureSpec.AT_MOST -> min(
                    layout.height + paddingTop + paddingBottom,
                    specHeight
                )
                MeasureSpec.EXACTLY -> specHeight
                MeasureSpec.UNSPECIFIED -> layout.height + paddingTop + paddingBottom
                else -> 0
            }
        }
        setMeasuredDimension(finalWidth, finalHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Saving and restoring the canvas keeps the padding translation from carrying over into
        // drawing done after this view.
        canvas.save()
        boundLayout?.let { layout ->
            canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
            layout.draw(canvas)
        }
        canvas.restore()
    }
}
