/*
 * Turns raw touch events over a landscape stream into two behaviours: a one-finger horizontal drag
 * that slides a chat panel between hidden and shown, and a pinch that switches the video between
 * default and zoomed. onTouchEvent passes each event to the scale and gesture detectors first,
 * which decide a touch target, and then drives the drag through the down, move and up handlers.
 * Every change of chatState goes to the listener, and subclasses apply states to views through the
 * abstract process methods. Drag and zoom exclude each other through the shared touchTarget, which
 * reset clears when a gesture ends.
 */
package ru.synetix.mobile.view.stream

import android.animation.ValueAnimator
import android.app.Activity
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.animation.DecelerateInterpolator
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.getNavBarHeight
import ru.synetix.mobile.util.extension.view.getStatusBarHeight
import ru.synetix.mobile.util.extension.view.getWindowHeight
import ru.synetix.mobile.util.extension.view.getWindowWidth
import kotlin.math.abs

abstract class LandChatProcessor(
    context: Activity,
    private val side: ChatSide
) {

    companion object {
        /**
         * Length in milliseconds of both the chat slide and the zoom animation.
         */
        private const val ANIMATION_DURATION = 150L

        /**
         * Fraction of chatWidth that a drag must cover for the panel to change state on release;
         * see onEndMoveEvent.
         */
        private const val SWIPE_THRESHOLD = 0.15
    }

    sealed class ChatState {
        object Hidden : ChatState()

        /**
         * translationX runs from 0 (fully shown) to chatWidth (fully off screen); onMoveEvent only
         * produces values strictly between them.
         */
        class Moving(val translationX: Int) : ChatState()

        object Shown : ChatState()

        class AboveKeyboard(val keyboardHeight: Int) : ChatState()
    }

    private enum class TouchTarget {

        CHAT,

        ZOOM
    }

    /**
     * zoomProgress is the end value of the zoom animation and the value processState hands to
     * subclasses.
     */
    protected enum class ZoomState(
        val zoomProgress: Float
    ) {
        DEFAULT(0f),
        ZOOMED(1f)
    }

    enum class ChatSide {
        LEFT,
        RIGHT
    }

    protected val screenWidth = context.getWindowWidth()

    protected val screenHeight = context.getWindowHeight()

    protected val chatWidth = context.resources.getDimensionPixelSize(R.dimen.fragment_stream_fullscreen_chat_width)

    protected val navBarHeight = context.getNavBarHeight()

    protected val statusBarHeight = context.getStatusBarHeight()

    /**
     * Every assignment, even one equal to the current state, is forwarded to the listener, so a
     * running animation notifies it on every frame.
     */
    var chatState: ChatState = ChatState.Hidden
        set(value) {
            field = value
            listener?.invoke(field)
        }

    /**
     * Assigning a listener immediately replays the current state to it, so a newly attached
     * observer needs no separate initial sync.
     */
    var listener: ((ChatState) -> Unit)? = null
        set(value) {
            field = value
            field?.invoke(chatState)
        }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

        // While the keyboard is up, a tap on the video area left of the computed width brings the
        // chat back to Shown. Example: screenHeight 1080 and keyboardHeight 400 give (1080 - 400)
        // * 16 / 9 ≈ 1209 px.
        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            val currentState = chatState
            if (currentState is ChatState.AboveKeyboard) {
                // Width of the 16:9 video area that remains above the keyboard
                val videoWidth = (screenHeight - currentState.keyboardHeight) * (16f / 9f)
                if (e != null && e.x < videoWidth) {
                    chatState = ChatState.Shown
                }
            }
            return false
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            if (e2 != null) {
                // Picks the target once per gesture, on the first single-finger scroll after a
                // recorded down. A mostly horizontal move while no zoom animation runs claims the
                // chat drag; anything else clears the down position, so later move events are
                // ignored.
                if (e2.pointerCount == 1 && fingerDownX != null && touchTarget == null) {
                    if (abs(distanceX) > abs(distanceY) &&
                        zoomAnimator?.isRunning != true
                    ) {
                        touchTarget = TouchTarget.CHAT
                    } else {
                        reset()
                    }
                }
            }

            return false
        }
    })

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.OnScaleGestureListener {
        override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean {
            // Pinch zoom may start only while the chat is hidden and no drag has claimed the
            // gesture.
            if (touchTarget == null && chatState == ChatState.Hidden) {
                touchTarget = TouchTarget.ZOOM
                return true
            }
            return false
        }

        override fun onScale(detector: ScaleGestureDetector?): Boolean {
            if (touchTarget == TouchTarget.ZOOM && !(zoomAnimator?.isRunning ?: false) && detector != null) {
                // An animation starts only when the pinch direction differs from the current
                // zoomState. Pinching further in the same direction is consumed without effect
                // until the pinch reverses.
                when {
                    detector.scaleFactor > 1f && zoomState == ZoomState.DEFAULT -> {
                        Analytics.Stream.reportStreamZoom(false)
                    }

                    detector.scaleFactor < 1f && zoomState == ZoomState.ZOOMED -> {
                        Analytics.Stream.reportStreamZoom(true)
                    }

                    else -> return true
                }
                startZoomAnimation(if (detector.scaleFactor > 1f) ZoomState.ZOOMED else ZoomState.DEFAULT)
                return true
            }
            return false
        }

        override fun onScaleEnd(detector: ScaleGestureDetector?) = Unit
    })

    /**
     * Which gesture owns the current touch sequence; null until a detector claims it.
     */
    private var touchTarget: TouchTarget? = null

    /**
     * X of the ACTION_DOWN that may start a drag; null when no drag may start.
     */
    private var fingerDownX: Float? = null

    private var chatAnimator: ValueAnimator? = null

    private var zoomAnimator: ValueAnimator? = null

    private var zoomState: ZoomState = ZoomState.DEFAULT

    /**
     * State at the moment of the down event; getChatStart and onEndMoveEvent measure the drag
     * relative to it, and reset leaves it unchanged.
     */
    private var downState: ChatState = ChatState.Hidden

    /**
     * Acts only on the two resting states; a panel that is moving or above the keyboard is left
     * alone.
     */
    fun toggleChat() {
        when (chatState) {
            is ChatState.Hidden -> startChatAnimation(chatWidth, true)
            is ChatState.Shown -> startChatAnimation(0, false)
            else -> {}
        }
    }

    /**
     * The detectors see the event before the handlers, so touchTarget is already set when
     * onMoveEvent checks it. Returns whether the event was handled.
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)

        return when (event.action) {
            MotionEvent.ACTION_DOWN -> onDownEvent(event.x)

            MotionEvent.ACTION_MOVE -> onMoveEvent(event.x)

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> onEndMoveEvent(event.x)

            else -> false
        }
    }

    /**
     * Sends a state to the matching subclass handler together with the current zoomState's
     * progress, 0 or 1.
     */
    fun processState(state: ChatState) {
        when (state) {
            is ChatState.Hidden -> processHiddenState(zoomState.zoomProgress)
            is ChatState.Shown -> processShownState(zoomState.zoomProgress)
            is ChatState.Moving -> processMovingState(state, zoomState.zoomProgress)
            is ChatState.AboveKeyboard -> processAboveKeyboardState(state, zoomState.zoomProgress)
        }
    }

    abstract fun processHiddenState(zoomProgress: Float)

    abstract fun processShownState(zoomProgress: Float)

    abstract fun processMovingState(state: ChatState.Moving, zoomProgress: Float)

    abstract fun processAboveKeyboardState(state: ChatState.AboveKeyboard, zoomProgress: Float)

    private fun onDownEvent(eventX: Float): Boolean {
        // Touches within navBarHeight of the right screen edge never start a drag.
        if (eventX > screenWidth - navBarHeight) {
            return false
        }
        // Only resting states can start a drag; Moving and AboveKeyboard leave fingerDownX unset.
        return if (chatState == ChatState.Hidden || chatState == ChatState.Shown) {
            fingerDownX = eventX
            downState = chatState
            true
        } else {
            false
        }
    }

    private fun onMoveEvent(eventX: Float): Boolean {
        if (touchTarget != TouchTarget.CHAT) {
            return false
        }

        val fingerDownX = this.fingerDownX ?: return false

        // to is the chat's left edge in screen X. With screenWidth 2000 and chatWidth 600 it maps
        // to Shown at 1400 or less, Hidden at 2000 or more, and Moving(to - 1400) in between.
        val to = getChatStart(eventX, fingerDownX).toInt()

        chatState = when {
            to in Int.MIN_VALUE..screenWidth - chatWidth -> ChatState.Shown
            to in screenWidth..Int.MAX_VALUE -> ChatState.Hidden
            else -> ChatState.Moving(to - (screenWidth - chatWidth))
        }

        return true
    }

    private fun onEndMoveEvent(eventX: Float): Boolean {
        if (touchTarget == TouchTarget.CHAT) {
            val fingerDownX = this.fingerDownX ?: return false
            val currentState = chatState
            // A release mid-drag animates from the finger's position to whichever end the
            // threshold picks. With chatWidth 600, opening from Hidden succeeds once translation
            // drops below 510, a 90 px drag; from Shown the panel stays open only if translation
            // is still below 90.
            if (currentState is ChatState.Moving) {

                val to = getChatStart(eventX, fingerDownX).toInt()
                val translation = to - (screenWidth - chatWidth)
                startChatAnimation(
                    translation,
                    downState == ChatState.Hidden && translation < chatWidth * (1 - SWIPE_THRESHOLD) ||
                        downState == ChatState.Shown && translation < chatWidth * SWIPE_THRESHOLD
                )
            }
        }
        // Runs on every up or cancel, so the next gesture starts with no target and no down
        // position.
        reset()
        return true
    }

    private fun startChatAnimation(startTranslationX: Int, show: Boolean) {
        // 0 means fully shown and chatWidth fully hidden, matching getChatTranslationX.
        val endTranslationX = if (show) 0 else chatWidth

        // Cancelling first keeps an older animation from writing chatState alongside the new one.
        chatAnimator?.cancel()
        chatAnimator = ValueAnimator.ofInt(startTranslationX, endTranslationX)
            .apply {
                duration = ANIMATION_DURATION
                interpolator = DecelerateInterpolator()
                addUpdateListener { animation ->
                    val translationX = animation.animatedValue as Int
                    // Each frame publishes a state. Only the final value maps back to Shown or
                    // Hidden, so observers see Moving throughout the slide.
                    chatState = when {
                        translationX == endTranslationX && show -> {
                            ChatState.Shown
                        }

                        translationX == endTranslationX && !show -> {
                            ChatState.Hidden
                        }

                        else -> {
                            ChatState.Moving(translationX)
                        }
                    }
                }
                start()
            }
    }

    private fun startZoomAnimation(zoomState: ZoomState) {
        // zoomState switches before the animation runs, so onScale sees the new state at once and
        // ignores further pinching in the same direction.
        this.zoomState = zoomState

        zoomAnimator?.cancel()
        val values = when (zoomState) {
            ZoomState.DEFAULT -> 1f to 0f
            ZoomState.ZOOMED -> 0f to 1f
        }
        zoomAnimator = ValueAnimator.ofFloat(values.first, values.second)
            .apply {
                duration = ANIMATION_DURATION
                interpolator = DecelerateInterpolator()
                // Each frame goes to processHiddenState, the only state in which a zoom can start.
                addUpdateListener { animation ->
                    processHiddenState(animation.animatedValue as Float)
                }
                start()
            }
    }

    /**
     * Converts the finger's X offset into the chat's left edge. The resting edge is screenWidth
     * when the drag began Hidden and screenWidth - chatWidth when it began Shown, and the offset
     * is subtracted for LEFT and added for RIGHT. Example: RIGHT, down while Hidden, screenWidth
     * 2000, finger moved by -200 gives 1800.
     */
    private fun getChatStart(eventX: Float, fingerDownX: Float): Float {
        val delta = eventX - fingerDownX
        return if (downState == ChatState.Hidden) {
            when (side) {
                ChatSide.LEFT -> screenWidth - delta
                ChatSide.RIGHT -> screenWidth + delta
            }
        } else {
            when (side) {
                ChatSide.LEFT -> screenWidth - chatWidth - delta
                ChatSide.RIGHT -> screenWidth - chatWidth + delta
            }
        }
    }

    /**
     * Maps a state to the panel's horizontal offset, from 0 when fully visible to chatWidth when
     * off screen; AboveKeyboard counts as visible.
     */
    fun ChatState.getChatTranslationX() = when (this) {
        is ChatState.Hidden -> {
            // Находится за экраном
            chatWidth
        }

        is ChatState.Shown -> {
            0
        }

        is ChatState.Moving -> {
            // Передвигается в данный момент
            this.translationX
        }

        is ChatState.AboveKeyboard -> {
            0
        }
    }

    /**
     * Clears the per-gesture fields; downState and any running animations are kept.
     */
    private fun reset() {
        fingerDownX = null
        touchTarget = null
    }
}
