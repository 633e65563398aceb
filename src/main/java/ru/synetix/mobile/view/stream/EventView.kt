/*
 * Shows an event's gift progress as a draggable floating view that switches between a small padded
 * icon and a full-size card with a progress bar and text. Each new `eventState` drives it: the
 * gift count picks a grade and its image, and a change in the expanded flag calls `expand`.
 * `expand` resizes at once for the first state and animates for later ones. A tap does not change
 * the view directly; it asks the presenter to flip the flag, so the view only changes when a new
 * state is set. While `animator` is non-null, touches and taps are ignored, and each animation
 * clears it when it ends.
 */
package ru.synetix.mobile.view.stream

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import javax.inject.Inject
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.util.extension.current
import ru.synetix.mobile.util.extension.valueOrConstraint
import ru.synetix.mobile.util.extension.view.addOneShotLayoutChangeListener
import ru.synetix.mobile.util.extension.view.heightF
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.isPortraitOrientation
import ru.synetix.mobile.util.extension.view.move
import ru.synetix.mobile.util.extension.view.onAnimationEnd
import ru.synetix.mobile.util.extension.view.pivot
import ru.synetix.mobile.util.extension.view.resize
import ru.synetix.mobile.util.extension.view.scale
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.extension.view.translation
import ru.synetix.mobile.util.extension.view.widthF
import ru.synetix.mobile.view.start.league.view_models.HorizontalProgressBar

class EventView : LinearLayout {

    @Inject
    lateinit var presenter: StreamPresenter

    private val tapDetector by lazy {
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                // Taps during an animation are dropped, and nothing is sent before the first state
                // arrives; otherwise the presenter receives the opposite of the current expanded
                // flag.
                if (animator == null)
                    eventState?.let { event ->
                        presenter.mutation(StreamMutation.EventImageExpand(!event.expanded))
                    }
                return true
            }
        })
    }

    private val collapsedImageSize = resources.getDimensionPixelSize(R.dimen.firTreeCollapsedSize)
    private val expandedImageSize = resources.getDimensionPixelSize(R.dimen.firTreeExpandedSize)
    internal val collapsedPadding = resources.getDimensionPixelOffset(R.dimen.default_clickable_padding)
    /**
     * Outer size of the collapsed view: the image plus padding on both sides.
     */
    private val collapsedViewSize = 2 * collapsedPadding + collapsedImageSize
    /**
     * Scale that makes the full-size image look collapsed; for example, 48 over 192 gives 0.25.
     */
    private val collapsedScale = (collapsedImageSize.toFloat() / expandedImageSize)
    /**
     * Touch point in view coordinates at ACTION_DOWN; null when no drag is running.
     */
    private var down: PointF? = null

    /**
     * Last layout applied by setExpanded; null until the first non-null value.
     */
    private var expanded: Boolean? = null
    /**
     * Growth direction chosen on expand, kept so the collapse animation shrinks back toward the
     * same corner.
     */
    private var expandedSides: Pair<HorizontalSide, VerticalSide>? = null
    /**
     * Non-null while an expand or collapse animation runs, which blocks touches and taps.
     */
    internal var animator: Animator? = null

    /**
     * Zero-based index into eventDrawables; a null value or an unchanged value leaves the image
     * untouched.
     */
    private var grade: Int? = null
        set(value) {
            if (field != value) value?.let {
                field = value
                // The last grade is shown as an animated gif, the others as static drawables
                if (value < eventDrawables.length() - 1)
                    findViewById<ImageView>(R.id.event_image)
                        .setImageDrawable(eventDrawables.getDrawable(value))
                else
                    Glide.with(this).asGif().load(eventDrawables.getResourceId(value, R.drawable.march_anim))
                        .into(findViewById(R.id.event_image))
            }
        }
    /**
     * Progress is rendered before expand so setProgressVisibility already sees the new grade. The
     * field is assigned last, so the comparison uses the old flag, and animation happens only when
     * an earlier state existed.
     */
    var eventState: StreamState.Data.EventState? = null
        set(value) {
            value?.gifts?.let(::renderProgress)
            if (field?.expanded != value?.expanded)
                expand(value?.expanded, field != null)
            field = value
        }
    /**
     * Grade images, indexed by grade; its length decides which grade is the final one.
     */
    private val eventDrawables = resources.obtainTypedArray(R.array.event_grades)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        orientation = VERTICAL
        LinearLayout.inflate(context, R.layout.view_fir_tree, this)
        // A top-left pivot makes scaling shrink the image toward its own origin, which the
        // position math in AnimatorUpdateListener relies on.
        findViewById<ImageView>(R.id.event_image).pivot(0f, 0f)
        // Fills `presenter`, which must be set before the first tap.
        Components.streamScreenComponent.getUnchecked().inject(this)
    }

    /**
     * Applies the final, non-animated layout. The image gets its real size and scale 1, so no
     * animated scale remains, and padding exists only when collapsed. Null or repeated values are
     * ignored.
     */
    internal fun setExpanded(value: Boolean?) {
        if (expanded != value) value?.let {
            expanded = value
            val size = if (value) expandedImageSize else collapsedImageSize
            findViewById<ImageView>(R.id.event_image).apply {
                resize(size, size)
                scale(1f)
            }
            val padding = if (value) 0 else collapsedPadding
            setPadding(padding, padding, padding, padding)
            setProgressVisibility()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false while animating leaves the gesture to other handlers.
        if (animator != null)
            return false
        event?.apply {
            // The tap detector sees every event, so a tap still counts even though move events
            // also drag the view.
            tapDetector.onTouchEvent(this)
            when (action) {
                MotionEvent.ACTION_DOWN ->
                    if (pointerCount == 1)
                        // Only single-finger gestures start or continue a drag.
                        down = PointF(x, y)
                MotionEvent.ACTION_MOVE ->
                    if (pointerCount == 1)
                        place(this@EventView, this)
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL ->
                    down = null
            }
        }
        return true
    }

    // Drags the view, keeping it inside its parent
    private fun place(view: View, event: MotionEvent) {
        // Because the view follows the finger, event.x stays close to down.x, and their difference
        // is the finger's displacement. For example, x 100, down 20 and event 35 give 115, limited
        // between 0 and the parent size minus the view size.
        down?.let { downValue ->
            (view.parent as? View)?.let {
                view.x = (view.x + event.x - downValue.x).valueOrConstraint(
                    0f,
                    it.widthF - view.widthF
                )
                view.y = (view.y + event.y - downValue.y).valueOrConstraint(
                    0f,
                    it.heightF - view.heightF
                )
            }
        }
    }

    /**
     * For example, 45 gifts falls in 30..79, giving Grade(3, 80): image index 2, the text shows 45
     * and 80, and the progress is 0.5625. From 18000 gifts on, grade 8 keeps the 18000 target, so
     * progress can reach 1 or more.
     */
    private fun renderProgress(gifts: Int) {
        // Grade number and the gift count needed to complete it
        val grade = when {
            gifts in 0..9 -> Grade(1, 10)
            gifts in 10..29 -> Grade(2, 30)
            gifts in 30..79 -> Grade(3, 80)
            gifts in 80..399 -> Grade(4, 400)
            gifts in 400..1999 -> Grade(5, 2000)
            gifts in 2000..7999 -> Grade(6, 8000)
            gifts in 8000..17999 -> Grade(7, 18000)
            else -> Grade(8, 18000)
        }
        this.grade = grade.grade - 1
        findViewById<TextView>(R.id.event_text).text = resources.getString(
            R.string.player_event_progress, gifts, grade.gifts
        )
        findViewById<HorizontalProgressBar>(R.id.event_progress).progress = gifts.toFloat() / grade.gifts
        setProgressVisibility()
    }

    private fun setProgressVisibility() {
        // Progress is visible only when expanded and the grade is not the last one, which shows an
        // animation instead; a null grade hides it.
        val show = expanded == true && (grade?.let { it < eventDrawables.length() - 1 } ?: false)
        findViewById<HorizontalProgressBar>(R.id.event_progress).show(show)
        findViewById<TextView>(R.id.event_text).show(show)
    }

    /**
     * A null flag hides the whole view; without animation the final layout is applied directly.
     */
    private fun expand(b: Boolean?, animated: Boolean) {
        if (b == null) {
            hide()
            return
        }
        show()
        if (!animated) {
            setExpanded(b)
        } else if (b) {
            setExpanded(true)
            // Captured before relayout, while x and y still belong to the collapsed view.
            val startPoint = PointF(x, y)
            addOneShotLayoutChangeListener {
                // Runs after the expanded relayout, so width and height are already expanded while
                // x is still the collapsed position.
                expandedSides = calculateExpandSides().also { (horizontal, vertical) ->
                    x = when (horizontal) {
                        // Growing left keeps the right edge in place: for example, start 500,
                        // collapsed size 80 and width 400 give x = 180.
                        HorizontalSide.LEFT -> startPoint.x + collapsedViewSize - width
                        else -> startPoint.x
                    }
                    y = when (vertical) {
                        VerticalSide.TOP -> startPoint.y + collapsedViewSize - height
                        else -> startPoint.y
                    }
                    animator = ValueAnimator.ofFloat(0f, 1f)
                        .init(horizontal, vertical)
                        .also(Animator::start)
                }
            }
        } else if (!b) {
            // Shrinks toward the sides used on expand, or the defaults if none were stored.
            val (horizontal, vertical) = expandedSides ?: defaultExpandSides()
            expandedSides = null
            animator = ValueAnimator.ofFloat(1f, 0f)
                .init(horizontal, vertical)
                .apply {
                    onAnimationEnd {
                        // After the collapse, the collapsed layout is applied and the image's
                        // position in the parent is taken before its translation is reset.
                        setExpanded(false)
                        // Keep the collapsed image where the animation left it
                        val lastImagePoint = PointF(
                            x + findViewById<ImageView>(R.id.event_image).x,
                            y + findViewById<ImageView>(R.id.event_image).y
                        )
                        findViewById<ImageView>(R.id.event_image).translation(0f, 0f)
                        addOneShotLayoutChangeListener {
                            // In the collapsed layout the image sits one padding in from the
                            // view's edge, so the view moves by that much less.
                            move(lastImagePoint.x - collapsedPadding, lastImagePoint.y - collapsedPadding)
                        }
                    }
                }
                .also(Animator::start)
        }
    }

    /**
     * In portrait the card grows left unless x is negative. In landscape it grows left only when
     * the view passes the parent's right edge. Vertically it grows up unless y is negative.
     */
    private fun calculateExpandSides() = resources.isPortraitOrientation().let { isPortrait ->
        if (isPortrait) {
            if (x < 0f) HorizontalSide.RIGHT else HorizontalSide.LEFT
        } else (parent as? View)?.let {
            if (x > it.width - width) HorizontalSide.LEFT else HorizontalSide.RIGHT
        } ?: HorizontalSide.LEFT
    } to if (y < 0) VerticalSide.BOTTOM else VerticalSide.TOP

    /**
     * Fallback sides used by collapse when no expand sides were stored.
     */
    private fun defaultExpandSides() = (
            if (resources.isPortraitOrientation()) HorizontalSide.LEFT
            else HorizontalSide.RIGHT
            ) to VerticalSide.TOP

    /**
     * Moves the image between its collapsed corner and the top-left origin while scaling it. For
     * each value, `current` receives the collapsed-state value first and the expanded value
     * second, with the animated progress.
     */
    private inner class AnimatorUpdateListener(
        private val horizontalSide: HorizontalSide,
        private val verticalSide: VerticalSide
    ) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator?) {
            animation?.apply animation@{
                (animatedValue as Float).let { progress ->
                    findViewById<ImageView>(R.id.event_image).apply {
                        scale(current(collapsedScale, 1f, progress))
                        x = when (horizontalSide) {
                            // For LEFT, the collapsed image sits at the view's right edge minus
                            // the image and padding, which is where the icon was before growing
                            // left.
                            HorizontalSide.LEFT -> current(this@EventView.widthF - collapsedImageSize - collapsedPadding, 0f, progress)
                            else -> current(collapsedPadding * 1f, 0f, progress)
                        }
                        y = when (verticalSide) {
                            VerticalSide.TOP -> current(this@EventView.heightF - collapsedImageSize - collapsedPadding, 0f, progress)
                            else -> current(collapsedPadding * 1f, 0f, progress)
                        }
                    }
                    // Progress bar and text fade in and out with the same progress.
                    findViewById<HorizontalProgressBar>(R.id.event_progress).alpha = progress
                    findViewById<TextView>(R.id.event_text).alpha = progress
                }
            }
        }
    }

    /**
     * Sets duration and easing and attaches the update listener. Clearing `animator` on end lets
     * touches resume; collapse adds its own end listener on top of this one.
     */
    private fun ValueAnimator.init(horizontalSide: HorizontalSide, verticalSide: VerticalSide) = apply {
        duration = ANIMATION_DURATION
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener(AnimatorUpdateListener(horizontalSide, verticalSide))
        onAnimationEnd { animator = null }
    }

    /**
     * Grade number, starting at 1, and the gift total that completes it.
     */
    private data class Grade(
        val grade: Int,
        val gifts: Int
    )

    /**
     * Direction in which the card grows from the collapsed position.
     */
    private enum class HorizontalSide {
        LEFT, RIGHT
    }

    private enum class VerticalSide {
        TOP, BOTTOM
    }

    companion object {
        /**
         * Animation length in milliseconds.
         */
        private const val ANIMATION_DURATION = 300L
    }
}
