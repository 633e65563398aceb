/*
 * Swipeable card bar that shows a layout resource and caps its height when measured. Touches go
 * through a GestureDetector, which sorts each fling into one of four directions and reports it to
 * Analytics. Rightward or downward flings then call userDismissed. The height and margin setters
 * only store values, which take effect on the next measure pass.
 */
package ru.synetix.mobile.view.common.salo

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.util.vectors.Vector2
import ru.synetix.mobile.util.vectors.angleDeg
import ru.synetix.mobile.util.vectors.rotate

class SaloBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Runs on a dismissing fling. The flag is true for a rightward fling and false for a downward
     * one.
     */
    var userDismissed: (toSide: Boolean) -> Unit = {}
    /**
     * Dimension resource id, not pixels. onMeasure resolves it and uses it as the cap instead of
     * max_salobar_height.
     */
    var saloHeight: Int? = null
    /**
     * Pixel value copied into MarginLayoutParams during onMeasure. Null keeps the current margin.
     */
    var bottomMargin: Int? = null

    private val gestureDetector: GestureDetector = GestureDetector(context, DragAndFlingDetector())

    init {
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.salo_background))
        radius = resources.getDimensionPixelOffset(R.dimen.default_salobar_corner_radius).toFloat()
        elevation = resources.getDimensionPixelOffset(R.dimen.default_salobar_elevation).toFloat()
        // A clickable view's own touch handling consumes ACTION_DOWN, so the rest of the gesture
        // keeps reaching the listener and flings can be detected.
        isClickable = true

        setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }
    }

    fun setContent(@LayoutRes content: Int) {
        removeAllViews()
        View.inflate(context, content, this)
    }

    fun setCustomMargin(@Dimension margin: Int? = null) {
        bottomMargin = margin
    }

    fun setCustomHeight(@DimenRes height: Int? = null) {
        saloHeight = height
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is ignored: height is always AT_MOST the custom or default
        // dimension.
        val spec = saloHeight?.let {
            MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelSize(it),
                MeasureSpec.AT_MOST
            )
        } ?: MeasureSpec.makeMeasureSpec(
            resources.getDimensionPixelSize(R.dimen.max_salobar_height),
            MeasureSpec.AT_MOST,
        )
        // The margin is applied only when the parent uses MarginLayoutParams.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            bottomMargin?.let {
                params.bottomMargin = it
            }
        }
        super.onMeasure(widthMeasureSpec, spec)
    }

    private inner class DragAndFlingDetector : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float,
        ): Boolean {
            var hasAction = false
            // idx:
            // 0 - Left
            // 1 - Right
            // 2 - Top
            // 3 - Bottom
            val idx = Vector2(velocityX, -velocityY)
                .let {
                    // Y is negated because screen Y grows downward. The vector is rotated by 45,
                    // 135 and 225 degrees in turn, and the first rotation whose angle lands in
                    // 0..90 picks Right, Bottom or Left. Top is the fallback.
                    when {
                        it.rotate(45f).angleDeg in (0f..90f) -> 1
                        it.rotate(135f).angleDeg in (0f..90f) -> 3
                        it.rotate(225f).angleDeg in (0f..90f) -> 0
                        else -> 2
                    }
                }

            // Every fling is reported, including Left and Top ones that dismiss nothing.
            Analytics.Salo.reportSaloSwipedByUser(
                when (idx) {
                    0 -> Analytics.Salo.SwipeDirection.Left
                    1 -> Analytics.Salo.SwipeDirection.Right
                    // Вообще такие свайпы у нас не должны обрабатываться
                    2 -> Analytics.Salo.SwipeDirection.Up
                    else -> Analytics.Salo.SwipeDirection.Down
                }
            )

            when (idx) {
                // A fast fling to the right gives idx 1, so userDismissed(true) runs and the fling
                // counts as consumed. Left and Top return false.
                1, 3 -> {
                    userDismissed.invoke(idx == 1)
                    hasAction = true
                }

                else -> Unit
            }

            return hasAction
        }
    }

}
