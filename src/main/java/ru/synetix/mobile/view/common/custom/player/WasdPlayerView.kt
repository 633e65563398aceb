package ru.synetix.mobile.view.common.custom.player

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import ru.synetix.mobile.view.player.PlayerMutation
import ru.synetix.mobile.view.player.PlayerState

/**
 * ExoPlayer's PlayerView: its controller (the layout given by app:controller_layout_id) runs the time bar
 * exo_progress (length, position, seeking). It starts shown, as a stream screen's state starts
 * (StreamState.streamInfoShown), and hides itself a while after the player plays. On top of it:
 *
 * - setForceSize(true) stretches the video over the whole view instead of fitting it by its aspect ratio.
 * - A single tap shows or hides the controller once no second tap follows. With setRewindEnabled(true),
 *   a double tap on the left half seeks REWIND_STEP_SEC back and on the right half forward. Taps in a
 *   row add up: each posts PlayerMutation.RewindRequest with the position of the first tap and the sum
 *   so far, and REWIND_CONFIRM_DELAY_MS after the last one PlayerMutation.RewindConfirmed follows.
 *   They are read with observePlayerMutations().
 */
open class WasdPlayerView : PlayerView {

    private var rewindEnabled = false

    private val playerMutations = PublishSubject.create<PlayerMutation>()
    private var rewindInitialTimeMs: Long? = null
    private var rewindDiffSec = 0L

    private val confirmRewindRunnable = Runnable {
        rewindInitialTimeMs = null
        rewindDiffSec = 0L
        playerMutations.onNext(PlayerMutation.RewindConfirmed)
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (!rewindEnabled) return false
            return rewind(forward = e.x > width / 2f)
        }
    })

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        showController()
    }

    fun setRewindEnabled(enabled: Boolean) {
        rewindEnabled = enabled
    }

    fun setForceSize(forceSize: Boolean) {
        resizeMode = if (forceSize) AspectRatioFrameLayout.RESIZE_MODE_FILL else AspectRatioFrameLayout.RESIZE_MODE_FIT
    }

    fun observePlayerMutations(): Observable<PlayerMutation> = playerMutations

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)

    override fun onDetachedFromWindow() {
        removeCallbacks(confirmRewindRunnable)
        super.onDetachedFromWindow()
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
        const val REWIND_STEP_SEC = 10L
        const val REWIND_CONFIRM_DELAY_MS = 1000L
        private const val MILLIS_IN_SECOND = 1000L
    }
}
