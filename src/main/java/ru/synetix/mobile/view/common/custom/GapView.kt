/*
 * Draws a live copy of another view, the tracked view, inside itself at the spot where that view
 * sits in the window. An offscreen bitmap sized to the tracked view is kept with its canvas. A
 * layout listener rebuilds the bitmap when the tracked view's size changes. Each onDraw erases the
 * bitmap, redraws the tracked view into it and paints it shifted by the difference between the two
 * window positions.
 */
package ru.synetix.mobile.view.common.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class GapView : View {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val paint = Paint()

    private val coords = IntArray(2)
    private val trackedViewCoords = IntArray(2)

    /**
     * Null when nothing is tracked or the tracked view has zero width or height; onDraw then draws
     * nothing extra.
     */
    private var trackedViewInfo: Triple<View, Bitmap, Canvas>? = null

    private var trackedView: View? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val info = trackedViewInfo ?: return

        val (view, bitmap, trackedViewCanvas) = info

        getLocationInWindow(coords)
        view.getLocationInWindow(trackedViewCoords)

        // Example: this view at (0, 100) in the window and the tracked view at (20, 300) place the
        // bitmap at (20, 200) locally.
        val (leftMargin, topMargin) = coords.map(Int::toFloat)
        val (left, top) = trackedViewCoords

        // The bitmap is reused across frames, so it is cleared before the tracked view is drawn
        // again.
        bitmap.eraseColor(Color.TRANSPARENT)
        view.draw(trackedViewCanvas)
        canvas.drawBitmap(bitmap, left - leftMargin, top - topMargin, paint)
    }

    fun setTrackedView(view: View) {
        // The old view is detached first, so its resizes cannot replace the new view's bitmap.
        trackedView?.removeOnLayoutChangeListener(onLayoutChangeListener)
        trackedView = view

        view.addOnLayoutChangeListener(onLayoutChangeListener)

        updateTrackedViewInfo(view)
    }

    private fun updateTrackedViewInfo(view: View) {
        if (view.width == 0 || view.height == 0) {
            trackedViewInfo = null
            return
        }

        val targetBitmap = Bitmap.createBitmap(
                view.width,
                view.height,
                Bitmap.Config.ARGB_8888
        )
        val targetBitmapCanvas = Canvas(targetBitmap)
        trackedViewInfo = Triple(view, targetBitmap, targetBitmapCanvas)
        // The copy only refreshes when this view redraws, so invalidate is needed after a new
        // bitmap.
        invalidate()
    }

    private val onLayoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Moves are ignored because positions are read on every onDraw; only width or height
            // changes need a new bitmap.
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                updateTrackedViewInfo(view)
            }
        }
    }
}
