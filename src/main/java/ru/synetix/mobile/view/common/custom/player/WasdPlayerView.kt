package ru.synetix.mobile.view.common.custom.player

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import ru.synetix.mobile.R
import ru.synetix.mobile.view.player.PlayerMutation
import ru.synetix.mobile.view.player.PlayerState

/**
 * The view a player is shown in, with its controller.
 *
 * - The video goes into the child with id exo_content_frame (if there is one). It is fitted into
 *   the view at 16:9, or fills the whole view with setForceSize(true).
 * - Every other child is the controller. A tap shows or hides it, and it hides by itself
 *   CONTROLLER_SHOW_TIMEOUT_MS after being shown. With useController false it stays hidden and
 *   taps do nothing. Visibility changes go to the controller visibility listener
 *   (View.VISIBLE or View.GONE).
 * - With setRewindEnabled(true), a double tap on the left half seeks REWIND_STEP_SEC back and
 *   on the right half forward. Taps in a row add up: each posts PlayerMutation.RewindRequest with
 *   the position of the first tap and the sum so far, and REWIND_CONFIRM_DELAY_MS after the last
 *   one PlayerMutation.RewindConfirmed follows. They are read with observePlayerMutations().
 */
open class WasdPlayerView : FrameLayout {

    var player: Player? = null

    var useController: Boolean = true
        set(value) {
            field = value
            if (!value) hideController()
        }

    val isControllerVisible: Boolean
        get() = controllerVisible

    private var controllerVisible = true
    private var forceSize = false
    private var rewindEnabled = false
    private var controllerVisibilityListener: ((Int) -> Unit)? = null

    private val playerMutations = PublishSubject.create<PlayerMutation>()
    private var rewindInitialTimeMs: Long? = null
    private var rewindDiffSec = 0L

    private val hideControllerRunnable = Runnable { hideController() }
    private val confirmRewindRunnable = Runnable {
        rewindInitialTimeMs = null
        rewindDiffSec = 0L
        playerMutations.onNext(PlayerMutation.RewindConfirmed)
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (!useController) return false
            if (controllerVisible) hideController() else showController()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (!rewindEnabled) return false
            return rewind(forward = e.x > width / 2f)
        }
    })

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun showController() {
        if (!useController) return
        setControllerShown(true)
        removeCallbacks(hideControllerRunnable)
        postDelayed(hideControllerRunnable, CONTROLLER_SHOW_TIMEOUT_MS)
    }

    fun hideController() {
        removeCallbacks(hideControllerRunnable)
        setControllerShown(false)
    }

    fun setControllerVisibilityListener(listener: ((Int) -> Unit)?) {
        controllerVisibilityListener = listener
    }

    fun setRewindEnabled(enabled: Boolean) {
        rewindEnabled = enabled
    }

    fun setForceSize(forceSize: Boolean) {
        this.forceSize = forceSize
        requestLayout()
    }

    fun observePlayerMutations(): Observable<PlayerMutation> = playerMutations

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean =
        gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val contentFrame = findViewById<View>(R.id.exo_content_frame) ?: return
        val width = measuredWidth
        val height = measuredHeight
        var contentWidth = width
        var contentHeight = height
        if (!forceSize && width > 0 && height > 0) {
            if (width * VIDEO_RATIO_HEIGHT > height * VIDEO_RATIO_WIDTH) {
                contentWidth = height * VIDEO_RATIO_WIDTH / VIDEO_RATIO_HEIGHT
            } else {
                contentHeight = width * VIDEO_RATIO_HEIGHT / VIDEO_RATIO_WIDTH
            }
        }
        (contentFrame.layoutParams as? LayoutParams)?.gravity = android.view.Gravity.CENTER
        contentFrame.measure(
            MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY)
        )
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(hideControllerRunnable)
        removeCallbacks(confirmRewindRunnable)
        super.onDetachedFromWindow()
    }

    private fun setControllerShown(shown: Boolean) {
        val visibility = if (shown) View.VISIBLE else View.GONE
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.id != R.id.exo_content_frame) child.visibility = visibility
        }
        if (controllerVisible != shown) {
            controllerVisible = shown
            controllerVisibilityListener?.invoke(visibility)
        }
    }

    private fun rewind(forward: Boolean): Boolean {
        val player = player ?: return false
        val duration = player.duration
        if (duration <= 0) return false

        val initialTimeMs = rewindInitialTimeMs ?: player.currentPosition.also { rewindInitialTimeMs = it }
        val step = if (forward) REWIND_STEP_SEC else -REWIND_STEP_SEC
        val newDiffSec = rewindDiffSec + step
        val targetMs = initialTimeMs + newDiffSec * MILLIS_IN_SECOND
        // Past either end of the media a further tap changes nothing.
        if (targetMs in 0..duration) {
            rewindDiffSec = newDiffSec
        }
        playerMutations.onNext(PlayerMutation.RewindRequest(PlayerState.RewindInfo(initialTimeMs, rewindDiffSec)))
        removeCallbacks(confirmRewindRunnable)
        postDelayed(confirmRewindRunnable, REWIND_CONFIRM_DELAY_MS)
        return true
    }

    companion object {
        const val CONTROLLER_SHOW_TIMEOUT_MS = 3000L
        const val REWIND_STEP_SEC = 10L
        const val REWIND_CONFIRM_DELAY_MS = 1000L
        private const val MILLIS_IN_SECOND = 1000L
        private const val VIDEO_RATIO_WIDTH = 16
        private const val VIDEO_RATIO_HEIGHT = 9
    }
}
