/*
 * Turns touch gestures on a stream player into a sequence of CollapseState values and applies each
 * one to the stream fragment's views. Events enter through onTouchEvent and pass through a
 * GestureDetector, which decides whether a drag is vertical (collapse or expand) or a leftward
 * swipe on the minimized player (close). Moves become states in processVerticalMove or
 * processHorizontalMove. On release, and in expand or collapse, a ValueAnimator takes over and
 * keeps feeding those same two methods. Each new state is stored in state and passed to listener,
 * and processState renders it. Both updateStreamDimens and listener must be set before the first
 * touch or transition.
 */
package ru.synetix.mobile.view.stream

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.material.tabs.TabLayout

import kotlin.math.abs
import kotlin.math.min

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.forEachChild
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.inRect
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.common.custom.WasdViewPager
import ru.synetix.mobile.view.stream.gifts.GiftsView
import ru.synetix.mobile.view.stream.info.views.StreamInfoView

class StreamCollapseProcessor(context: Context) : LifecycleObserver {

    companion object {

        /**
         * Fraction used by both release thresholds in onEndMoveEvent. With a full collapse point
         * of 1700, a drag from expanded collapses past 340, and a drag from collapsed re-expands
         * only when released at or above 1360.
         */
        private const val SWIPE_THRESHOLD = 0.2

        private const val COLLAPSE_ANIMATION_DURATION = 150L
        private const val CLOSE_ANIMATION_DURATION = 100L
    }

    /**
     * MOVING and SCALING carry a progress from 0 to 1 that drives alpha, translation and scale;
     * CLOSING carries the player's current horizontal translation.
     */
    sealed class CollapseState {

        object EXPANDED : CollapseState()

        /**
         * yDiff is the player's top, applied as translationY to every child; progress is yDiff
         * divided by collapseStartY.
         */
        class MOVING(val yDiff: Float, val progress: Float) : CollapseState()

        class SCALING(val progress: Float) : CollapseState()

        object COLLAPSED : CollapseState()

        class CLOSING(val streamX: Float) : CollapseState()

        object CLOSED : CollapseState()
    }

    /**
     * The rects are hit-tested against touch events, and their left and top values are used
     * directly as translations.
     */
    class StreamDimension(
        val expandedRect: Rect,
        val collapsedRect: Rect,
        val rootHeight: Int
    )

    /**
     * Replaced and passed to listener on each transition; onScroll also writes CLOSING here
     * without notifying.
     */
    var state: CollapseState = CollapseState.EXPANDED
    /**
     * When false, onTouchEvent ignores every event; processCollapsedState sets it back to true.
     */
    var enabled: Boolean = true

    /**
     * CLOSING and CLOSED do not count, so taps and swipes are handled only while the player is
     * fully minimized.
     */
    val isCollapsed: Boolean
        get() = state is CollapseState.COLLAPSED

    /**
     * Receives every new state; any transition before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: (state: CollapseState) -> Unit

    /**
     * Top at which dragging ends and scaling begins: rootHeight minus expanded height, e.g. 2000 -
     * 600 = 1400. Full collapse is this plus half the height, 1700.
     */
    private var collapseStartY: Float = 0F

    private lateinit var streamDimens: StreamDimension

    private var animator: ValueAnimator? = null
    /**
     * Set only when ACTION_DOWN lands on the player for the current state.
     */
    private var isDownConfirmed: Boolean = false
    /**
     * Set once the first scroll has classified the gesture; moves have an effect only after that.
     */
    private var isDragConfirmed: Boolean = false
    /**
     * Finger offset from the player's top at ACTION_DOWN, so the player keeps its position under
     * the finger; while null, move and end handling do nothing.
     */
    private var streamTopAndFingerDiff: Float? = null

    /**
     * Finger offset from the minimized player's left edge, used only for the closing swipe.
     */
    private var streamStartAndFingerDiff: Float? = null
    /**
     * State at ACTION_DOWN; it selects which release threshold applies.
     */
    private var downState: CollapseState = state

    private val collapsedGestureDetector = GestureDetector(
        context,
        object : GestureDetector.SimpleOnGestureListener() {
            // A tap inside the minimized player clears the gesture and animates back to expanded.
            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                if (isCollapsed && e?.inRect(streamDimens.collapsedRect) ?: false) {
                    reset()
                    expand()
                }
                return false
            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                // Only the first scroll after a confirmed down classifies the gesture; later
                // scrolls, and scrolls without a confirmed down, just mark it decided.
                if (e1 == null || e2 == null || !isDownConfirmed || isDragConfirmed) {
                    isDragConfirmed = true
                    return false
                }

                // A horizontal swipe to the left on the collapsed player starts closing it
                if (abs(distanceX) > abs(distanceY)) {
                    // Only a leftward swipe starts closing, at the player's collapsed left. A
                    // rightward one leaves the gesture undecided, so the next scroll is classified
                    // again.
                    if (isCollapsed && e2.x < e1.x) {
                        state = CollapseState.CLOSING(streamDimens.collapsedRect.left.toFloat())
                        isDragConfirmed = true
                    } else if (!isCollapsed) {
                        // A sideways swipe on the expanded player clears the offsets, so the
                        // remaining moves and the release are ignored.
                        reset()
                    }
                    return false
                }
                // Vertical motion confirms a collapse or expand drag.
                isDragConfirmed = true
                return false
            }
        }
    )

    /**
     * All thresholds derive from these cached values, so this must run before any touch or
     * transition, and again if the sizes change.
     */
    fun updateStreamDimens(streamDimens: StreamDimension) {
        this.streamDimens = streamDimens
        collapseStartY = streamDimens.rootHeight - streamDimens.expandedRect.height().toFloat()
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        if (!enabled) {
            return false
        }

        // Touches are swallowed while an animation runs, so a drag cannot compete with the
        // animator.
        if (animator?.isRunning == true) {
            return true
        }

        // The detector sees each event first, so onScroll and onSingleTapUp have already updated
        // the flags before the dispatch below.
        collapsedGestureDetector.onTouchEvent(event)

        return when (event.action) {
            MotionEvent.ACTION_DOWN -> onDownEvent(event)
            // Moves made before the gesture is classified are consumed without moving the player.
            MotionEvent.ACTION_MOVE -> if (isDragConfirmed) onMoveEvent(event) else true
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> if (isDragConfirmed) onEndMoveEvent(event) else {
                // A release without a drag only clears the gesture; a tap on the minimized player
                // has already been expanded by onSingleTapUp.
                reset()
                true
            }
            else -> true
        }
    }

    fun expand() {
        val streamHeight = streamDimens.expandedRect.height()
        // rootHeight minus half the height equals the full collapse point, e.g. 2000 - 300 = 1700,
        // so the animation runs from fully collapsed to 0.
        startCollapseAnimation(collapse = false, streamTop = streamDimens.rootHeight.toFloat() - streamHeight / 2)
    }

    fun collapse(withAnim: Boolean) {
        if (withAnim) {
            // Animates from top 0, or from a running animation's current value, to full collapse.
            // Without animation the state jumps straight to COLLAPSED.
            startCollapseAnimation(collapse = true, streamTop = 0F)
        } else {
            val newState = CollapseState.COLLAPSED
            state = newState
            listener(newState)
        }
    }

    /**
     * Applies a state to the fragment's views; CLOSED changes nothing. As a member extension, it
     * can be called only with this processor in scope.
     */
    fun StreamFragment.processState(state: CollapseState) {
        when (state) {
            is CollapseState.EXPANDED -> processExpandedState(this)
            is CollapseState.MOVING -> processMovingState(this, state)
            is CollapseState.SCALING -> processScalingState(this, state)
            is CollapseState.COLLAPSED -> processCollapsedState(this)
            is CollapseState.CLOSING -> processClosingState(this, state)
            else -> {}
        }
    }

    private fun processExpandedState(fragment: StreamFragment) {
        // findViewById may return null, hence View?. Only these views are shown again; other
        // children only get their transforms reset.
        val views: List<View?> = listOf(
            fragment.requireView().findViewById<StreamInfoView>(R.id.stream_info_view),
            fragment.requireView().findViewById<TabLayout>(R.id.stream_pager_tabs),
            fragment.requireView().findViewById<WasdViewPager>(R.id.stream_pager),
            fragment.requireView().findViewById<GiftsView>(R.id.gifts_overlay)
        )

        val container =
            fragment.requireView().findViewById<ConstraintLayout>(R.id.activity_stream_content)
        container?.forEachChild { index, child ->
            child.translationX = 0F
            child.translationY = 0F
            child.scaleX = 1F
            child.scaleY = 1F
            child.alpha = 1F

            if (child in views) {
                child.show()
            }
        }

        updatePlayerScale(fragment, 1F)

        fragment.requireView()
            .findViewById<View>(R.id.fragment_stream_collapsed_border)
            ?.hide()
    }

    private fun processCollapsedState(fragment: StreamFragment) {
        enabled = true

        val videoContainer =
            fragment.requireView().findViewById<FrameLayout>(R.id.stream_video_content)

        videoContainer.translationX = streamDimens.collapsedRect.left.toFloat()
        videoContainer.translationY = streamDimens.collapsedRect.top.toFloat()

        // Ratio of widths, e.g. 400 / 1000 = 0.4, the same scale that SCALING reaches at progress
        // 1.
        val scale = streamDimens.collapsedRect.width().toFloat() / streamDimens.expandedRect.width()
        updatePlayerScale(fragment, scale)

        val container =
            fragment.requireView().findViewById<ConstraintLayout>(R.id.activity_stream_content)

        container?.forEachChild { index, child ->
            with(child) {
                if (this != fragment.requireView().findViewById<FrameLayout>(R.id.stream_video_content)) {
                    hide()
                }
            }
        }

        // Moves the border to the player's translation so it frames the minimized player.
        fragment.requireView()
            .findViewById<View>(R.id.fragment_stream_collapsed_border)
            .followPlayer(fragment)
    }

    private fun processMovingState(fragment: StreamFragment, collapseState: CollapseState.MOVING) {
        val views: List<View?> = listOf(
            fragment.requireView().findViewById<StreamInfoView>(R.id.stream_info_view),
            fragment.requireView().findViewById<TabLayout>(R.id.stream_pager_tabs),
            fragment.requireView().findViewById<WasdViewPager>(R.id.stream_pager),
            fragment.requireView().findViewById<GiftsView>(R.id.gifts_overlay)
        )

        val container =
            fragment.requireView().findViewById<ConstraintLayout>(R.id.activity_stream_content)
        // Every child moves down with the player by yDiff; the player itself stays full size with
        // no horizontal shift.
        container?.forEachChild { index, child ->
            with(child) {
                translationY = collapseState.yDiff

                when (this) {
                    fragment.requireView()
                        .findViewById<FrameLayout>(R.id.stream_video_content) -> {
                        translationX = 0F
                        updatePlayerScale(fragment, 1F)
                    }
                    fragment.requireView()
                        .findViewById<View>(R.id.fragment_stream_content_bg) -> {
                        show()
                    }
                    fragment.requireView()
                        .findViewById<LinearLayout>(R.id.stream_hide_only_chat) -> {
                        alpha = 0F
                    }
                    in views -> {
                        show()
                        // These views fade twice as fast as the drag: at progress 0.25 alpha is
                        // 0.5, and at 0.5 they are fully transparent.
                        alpha = 1 - collapseState.progress * 2
                    }
                    else -> {
                        alpha = 1 - collapseState.progress * 2
                    }
                }
            }
        }

        fragment.requireView()
            .findViewById<View>(R.id.fragment_stream_collapsed_border)
            ?.hide()

        // The expand animation ends on streamTop 0, which gives progress 0, so its last frame
        // switches to EXPANDED and re-renders through processExpandedState.
        if (state is CollapseState.MOVING && collapseState.progress == 0F) {
            state = CollapseState.EXPANDED
            listener(state)
        }
    }

    private fun processScalingState(fragment: StreamFragment, collapseState: CollapseState.SCALING) {
        val videoContainer =
            fragment.requireView().findViewById<FrameLayout>(R.id.stream_video_content)

        // Interpolates linearly from the expanded left to the collapsed left.
        videoContainer.translationX =
            streamDimens.expandedRect.left +
                    (streamDimens.collapsedRect.left - streamDimens.expandedRect.left) *
                    collapseState.progress

        // Moves from collapseStartY, where the drag phase ended, to the collapsed top.
        videoContainer.translationY =
            collapseStartY +
                    (streamDimens.collapsedRect.top - collapseStartY) *
                    collapseState.progress

        val newScale =
            streamDimens.collapsedRect.width() / streamDimens.expandedRect.width().toFloat()

        // Scale runs from 1 down to the collapsed ratio; with a ratio of 0.4, progress 0.5 gives 1
        // - 0.6 * 0.5 = 0.7.
        val scale = 1F - (1F - newScale) * collapseState.progress
        updatePlayerScale(fragment, scale)

        val container =
            fragment.requireView().findViewById<ConstraintLayout>(R.id.activity_stream_content)

        container?.forEachChild { index, child ->
            with(child) {
                if (this != fragment.requireView().findViewById<FrameLayout>(R.id.stream_video_content)) {
                    hide()
                }
            }
        }

        fragment.requireView()
            .findViewById<View>(R.id.fragment_stream_collapsed_border)
            ?.hide()

        // The collapse animation ends exactly on collapseStartY plus half the height, giving
        // progress 1, so its last frame switches to COLLAPSED.
        if (state is CollapseState.SCALING && collapseState.progress == 1F) {
            state = CollapseState.COLLAPSED
            listener(state)
        }
    }

    private fun processClosingState(fragment: StreamFragment, collapseState: CollapseState.CLOSING) {
        val videoContainer =
            fragment.requireView().findViewById<FrameLayout>(R.id.stream_video_content)

        videoContainer.translationX =
            collapseState.streamX

        videoContainer.translationY =
            streamDimens.collapsedRect.top.toFloat()

        val container =
            fragment.requireView().findViewById<ConstraintLayout>(R.id.activity_stream_content)

        container?.forEachChild { index, child ->
            with(child) {
                if (this != fragment.requireView().findViewById<FrameLayout>(R.id.stream_video_content)) {
                    hide()
                }
            }
        }

        fragment.requireView()
            .findViewById<View>(R.id.fragment_stream_collapsed_border)
            .followPlayer(fragment)

        // Closing finished either back at the collapsed position or fully off screen
        if (state is CollapseState.CLOSING) {
            // This exact comparison works because the closing animation ends on one of these two
            // values. collapsedRect.left returns to COLLAPSED, and minus the width means the
            // player has left the screen.
            when (collapseState.streamX) {
                streamDimens.collapsedRect.left.toFloat() -> {
                    state = CollapseState.COLLAPSED
                    listener(state)
                }
                -streamDimens.collapsedRect.width().toFloat() -> {
                    state = CollapseState.CLOSED
                    listener(state)
                }
            }
        }
    }

    /**
     * Fires only if this object observes a lifecycle; it stops any animation still driving the
     * move methods.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        animator?.removeAllListeners()
        animator?.cancel()
    }

    private fun onDownEvent(event: MotionEvent): Boolean {
        return when {
            // A down counts only on the player's area for the current state; otherwise false is
            // returned and the flags stay unset.
            state == CollapseState.EXPANDED && event.inRect(streamDimens.expandedRect) -> {
                isDownConfirmed = true
                streamTopAndFingerDiff = event.y - streamDimens.expandedRect.top
                downState = state
                true
            }
            state == CollapseState.COLLAPSED && event.inRect(streamDimens.collapsedRect) -> {
                isDownConfirmed = true
                // From collapsed the vertical offset is 0, so a vertical drag uses the finger's y
                // as the player's top.
                streamTopAndFingerDiff = 0F
                streamStartAndFingerDiff = event.x - streamDimens.collapsedRect.left
                downState = state
                true
            }
            else -> false
        }
    }

    private fun onMoveEvent(event: MotionEvent): Boolean {
        // Once onScroll has chosen CLOSING, moves track x; otherwise they track y.
        if (state is CollapseState.CLOSING) {
            streamStartAndFingerDiff?.let { diff ->
                val streamStart = event.x - diff
                processHorizontalMove(streamStart)
            }
        } else {
            streamTopAndFingerDiff?.let { diff ->
                val streamTop = event.y - diff
                processVerticalMove(streamTop)
            }
        }
        return true
    }

    private fun onEndMoveEvent(event: MotionEvent): Boolean {
        if (state is CollapseState.CLOSING) {
            streamStartAndFingerDiff?.let { diff ->
                val streamStart = event.x - diff
                // Closes when the player's right edge ends below 80% of the collapsed right. With
                // left 600, right 1000 and width 400, start 150 gives 550 < 800 and closes, while
                // start 450 gives 850 and snaps back.
                val isClose = streamStart + streamDimens.collapsedRect.width() <
                    streamDimens.collapsedRect.right * (1 - SWIPE_THRESHOLD)
                startClosingAnimation(isClose, streamStart)
            }
        } else {
            streamTopAndFingerDiff?.let { diff ->
                val streamTop = event.y - diff
                // Top at which the player is fully collapsed; both thresholds are fractions of it.
                val streamCollapseThreadHoldY = collapseStartY + streamDimens.expandedRect.height() / 2
                val isCollapse = if (downState == CollapseState.EXPANDED) {
                    streamTop > streamCollapseThreadHoldY * SWIPE_THRESHOLD
                } else {
                    streamTop > streamCollapseThreadHoldY * (1 - SWIPE_THRESHOLD)
                }
                startCollapseAnimation(isCollapse, streamTop)
            }
        }
        // The offsets are cleared only after the animation has started, since the animation does
        // not use them.
        reset()
        return true
    }

    private fun processHorizontalMove(streamStart: Float) {
        // min keeps the player from moving to the right of its collapsed position.
        val newState = CollapseState.CLOSING(min(streamStart, streamDimens.collapsedRect.left.toFloat()))
        state = newState
        listener(newState)
    }

    private fun processVerticalMove(streamTop: Float) {
        val newState = when {
            // Ranges with collapseStartY 1400 and height 600: 700 gives MOVING 0.5, 1550 gives
            // SCALING 0.5, and 1800 gives COLLAPSED.
            streamTop < 0 -> CollapseState.EXPANDED
            streamTop in 0f..collapseStartY -> {
                val progress = streamTop / collapseStartY
                // When collapseStartY and streamTop are both 0 the division yields NaN, so
                // progress becomes 0.
                CollapseState.MOVING(yDiff = streamTop, progress = if (progress.isNaN()) 0F else streamTop / collapseStartY)
            }
            streamTop in collapseStartY..collapseStartY + streamDimens.expandedRect.height() / 2 -> {
                // Integer half height, matching the upper bound of the range above.
                val maxDiff = streamDimens.expandedRect.height() / 2
                val currentDiff = streamTop - collapseStartY
                val progress = currentDiff / maxDiff
                CollapseState.SCALING(progress)
            }
            else -> CollapseState.COLLAPSED
        }
        state = newState
        listener(newState)
    }

    private fun startCollapseAnimation(collapse: Boolean, streamTop: Float) {
        val streamEnd = streamDimens.expandedRect.height()
        // Continue from the current position of a running animation
        val startValue = animator?.takeIf(ValueAnimator::isRunning)?.animatedValue as? Float
            ?: streamTop

        // Collapse ends where SCALING reaches progress 1; expand ends at 0, where MOVING reaches
        // progress 0.
        val endValue = if (collapse) collapseStartY + streamEnd / 2 else 0F

        // The old animator is cancelled before it is replaced, so two animators never drive the
        // state at once.
        animator?.cancel()

        animator = ValueAnimator.ofFloat(startValue, endValue).apply {
            interpolator = DecelerateInterpolator()
            duration = COLLAPSE_ANIMATION_DURATION
            addUpdateListener {
                // Each frame takes the same path as a finger move, so the states and listener
                // treat animation and drag alike.
                processVerticalMove(it.animatedValue as Float)
            }
            start()
        }
    }

    private fun startClosingAnimation(close: Boolean, streamStart: Float) {
        // Closing slides the player fully past the left edge; otherwise it returns to its
        // collapsed left.
        val endValue = if (close) {
            -streamDimens.collapsedRect.width().toFloat()
        } else {
            streamDimens.collapsedRect.left.toFloat()
        }

        animator?.cancel()

        animator = ValueAnimator.ofFloat(streamStart, endValue).apply {
            interpolator = DecelerateInterpolator()
            duration = CLOSE_ANIMATION_DURATION
            addUpdateListener {
                processHorizontalMove(it.animatedValue as Float)
            }
            start()
        }
    }

    private fun View.followPlayer(fragment: StreamFragment) {
        this.show()
        val streamVideo =
            fragment.requireView().findViewById<FrameLayout>(R.id.stream_video_content)
        translationX = streamVideo.translationX
        translationY = streamVideo.translationY
    }

    private fun updatePlayerScale(fragment: StreamFragment, scale: Float) {
        // Above API 23 the player view is scaled directly.
        if (Build.VERSION.SDK_INT > 23) {
            fragment.requireView().findViewById<FrameLayout>(R.id.stream_video_content)
                .apply {
                    scaleX = scale
                    scaleY = scale
                }
        } else {
            // On older APIs the scale is handed over to the fragment as a screen event
            val dimens = if (state == CollapseState.COLLAPSED) {
                // While collapsed, the player gets a touch listener that returns false; in any
                // other state the listener is removed.
                fragment.requireView()
                    .findViewById<FrameLayout>(R.id.stream_video_content)
                    .setOnTouchListener { _, _ -> false }
                streamDimens.collapsedRect
            } else {
                fragment.requireView()
                    .findViewById<FrameLayout>(R.id.stream_video_content)
                    .setOnTouchListener(null)
                streamDimens.expandedRect
            }
            // Sends the scale, the rect for the current state and whether that state is COLLAPSED.
            fragment.streamScreenEvents.onNext(
                StreamScreenEvent.StreamScaleChanged(scale, dimens, state == CollapseState.COLLAPSED)
            )
        }
    }

    /**
     * After this, a new ACTION_DOWN must be confirmed before moves have any effect.
     */
    private fun reset() {
        isDownConfirmed = false
        isDragConfirmed = false
        streamTopAndFingerDiff = null
        streamStartAndFingerDiff = null
    }
}
