/*
 * Takes over the touch stream of a mask view and sends each gesture either to the stickers bottom
 * sheet container or to this layout's own dispatch. On down, the gesture is tagged by whether it
 * started on the sticker panel; then the direction from scrollDetector and the pack's scroll
 * limits pick the target for each move. prevPoint and prevTime keep the last handled event so that
 * a synthetic down can open the stream on a new target. configureMask must run first, since it
 * installs the listener that drives every other method.
 */
package ru.synetix.mobile.view.common.custom

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import kotlin.math.abs

import ru.synetix.mobile.R
import ru.synetix.mobile.util.noneNull
import ru.synetix.mobile.util.extension.view.addOneShotLayoutChangeListener
import ru.synetix.mobile.util.extension.view.isVisible
import ru.synetix.mobile.util.extension.view.motionEventForChild
import ru.synetix.mobile.util.extension.view.scrolledToBottom
import ru.synetix.mobile.util.extension.view.scrolledToTop
import ru.synetix.mobile.util.extension.view.viewTouched
import ru.synetix.mobile.view.chat.sticker.StickerPackView
import ru.synetix.mobile.view.chat.sticker.StickerPanelView

/**
 * Координатор, который распределяет касания маски между панелью стикеров
 * и нижней шторкой в зависимости от места начала и направления жеста.
 */
class StickersDialogCoordLayout : CoordinatorLayout {

    /**
     * Where the current gesture began, set on ACTION_DOWN; while null, move events are dropped.
     */
    private var down: Touched? = null
    /**
     * Target that received the last event; a change of target before a move triggers a synthetic
     * down.
     */
    private var moving: Touched? = null

    /**
     * Position and time of the previously handled event, stored after each event is routed, so
     * during routing they still describe the prior one.
     */
    private var prevPoint: PointF? = null
    private var prevTime: Long? = null

    /**
     * Reset to null on each down; fixed by the first onScroll of the gesture.
     */
    internal var scroll: Scroll? = null

    internal val scrollDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    // A tie goes to Horizontal; for example, distanceX 3 and distanceY 5 gives
                    // Vertical.
                    scroll = if (abs(distanceX) < abs(distanceY)) {
                        Scroll.Vertical
                    } else {
                        Scroll.Horizontal
                    }
                    return false
                }
            })

    /**
     * Used only by checkForClick; returning true from onSingleTapUp makes onTouchEvent report a
     * tap.
     */
    private val clickDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent?): Boolean = true
            })

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // super still sees every event, but while the stickers sheet is visible children never get
        // events straight from the framework, only through the routing below.
        val intercepted = super.onInterceptTouchEvent(ev)
        return if (findViewById<LinearLayout>(R.id.dialog_stickers_panel_bottom_sheet).isVisible()) {
            true
        } else {
            intercepted
        }
    }

    fun configureMask(mask: View) {
        // The listener is attached only after the next layout, once, so the findViewById lookups
        // below run against laid-out children.
        addOneShotLayoutChangeListener {
            mask.setOnTouchListener { _, event ->
                if (event != null) {
                    checkForClick(event)
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> onDownEvent(event)
                        MotionEvent.ACTION_UP -> onEndEvent(event)
                        MotionEvent.ACTION_MOVE -> onMoveEvent(event)
                        MotionEvent.ACTION_CANCEL -> onEndEvent(event)
                        else -> {
                            // Other actions, such as extra pointers, go to both targets.
                            scrollDetector.onTouchEvent(event)
                            touchStickers(event)
                            touchBottomSheet(event)
                        }
                    }
                    // Must run after routing, or prevPoint would already hold the current event.
                    setupPrevEvent(event)
                }
                // The mask consumes every event, including null ones.
                true
            }
        }
    }

    internal fun onDownEvent(ev: MotionEvent) {
        scrollDetector.onTouchEvent(ev)
        down = if (viewTouched(findViewById<StickerPanelView>(R.id.dialog_stickers_panel), ev)) {
            touchStickers(ev)
            Touched.Stickers
        } else {
            touchBottomSheet(ev)
            Touched.Coordinator
        }
        // Cleared after the detector has seen the down, so direction is chosen anew for each
        // gesture.
        scroll = null
    }

    internal fun onEndEvent(ev: MotionEvent) {
        scrollDetector.onTouchEvent(ev)
        touchStickers(ev)
        touchBottomSheet(ev)
    }

    internal fun onMoveEvent(ev: MotionEvent) {
        when (down) {
            Touched.Coordinator -> touchBottomSheet(ev)
            Touched.Stickers -> when (scroll) {
                // Until a direction is known, moves feed the detector and go to the stickers.
                null -> {
                    scrollDetector.onTouchEvent(ev)
                    touchStickers(ev)
                }
                // A vertical drag scrolls the pack while it can, then hands over to the sheet.
                Scroll.Vertical -> {
                    if (canScrollStickers(ev)) {
                        touchStickers(ev)
                    } else {
                        touchBottomSheet(ev)
                    }
                }
                Scroll.Horizontal -> touchStickers(ev)
            }
            null -> Unit
        }
    }

    internal fun touchBottomSheet(ev: MotionEvent) {
        if (ev.action == MotionEvent.ACTION_MOVE &&
            moving != Touched.Coordinator &&
            noneNull(prevPoint, prevTime)
        ) {
            // Gives this layout a fresh down at the previous point before the first move it
            // receives.
            emulateDownTouch {
                super.dispatchTouchEvent(it)
            }
        }
        // Goes through this layout's own dispatch, so the overridden onInterceptTouchEvent
        // applies.
        super.dispatchTouchEvent(ev)
        moving = Touched.Coordinator
    }

    internal fun touchStickers(ev: MotionEvent) {
        if (ev.action == MotionEvent.ACTION_MOVE &&
            moving != Touched.Stickers &&
            noneNull(prevPoint, prevTime)
        ) {
            emulateDownTouch {
                motionEventForChild(
                    findViewById(R.id.dialog_stickers_panel_bottom_sheet),
                    it
                ) {
                    findViewById<LinearLayout>(R.id.dialog_stickers_panel_bottom_sheet).dispatchTouchEvent(
                            it
                        )
                }
            }
        }
        // The event passed on is the one that motionEventForChild provides for the sheet
        // container.
        motionEventForChild(findViewById(R.id.dialog_stickers_panel_bottom_sheet), ev) {
            findViewById<LinearLayout>(R.id.dialog_stickers_panel_bottom_sheet).dispatchTouchEvent(it)
        }
        moving = Touched.Stickers
    }

    private fun canScrollStickers(ev: MotionEvent): Boolean {
        val snapHelper = findViewById<StickerPanelView>(R.id.dialog_stickers_panel).snapHelper
        val recycler = findViewById<WasdEpoxyRecyclerView>(R.id.view_sticker_panel_sticker_packs)
        val snapView = snapHelper.findSnapView(recycler.layoutManager)
        return if (snapView is StickerPackView) {
            // Relies on prevPoint from an earlier event. With prev y 300 and ev y 280, the finger
            // moves up, so the pack keeps scrolling only if it is not at its bottom and the
            // sheet's y is 0; at a sheet y of 150 the move goes to the sheet instead. Equal y
            // values satisfy both checks.
            val snapViewToBottomScroll = ev.y <= prevPoint!!.y &&
                    !snapView.scrolledToBottom() &&
                    findViewById<LinearLayout>(R.id.dialog_stickers_panel_bottom_sheet).y == 0F
            val snapViewToTopScroll = ev.y >= prevPoint!!.y &&
                    !snapView.scrolledToTop()

            snapViewToBottomScroll || snapViewToTopScroll
        } else {
            false
        }
    }

    internal fun setupPrevEvent(ev: MotionEvent) {
        prevPoint = PointF(ev.x, ev.y)
        prevTime = ev.eventTime
    }

    /**
     * The down takes both its down time and its event time from prevTime, with meta state 0.
     */
    private fun emulateDownTouch(action: (motionEvent: MotionEvent) -> Unit) {
        val downEv = MotionEvent.obtain(
            prevTime!!,
            prevTime!!,
            MotionEvent.ACTION_DOWN,
            prevPoint!!.x,
            prevPoint!!.y,
            0
        )
        action(downEv)
        // Recycled as soon as action returns, so the action must not keep the event.
        downEv.recycle()
    }

    internal fun checkForClick(ev: MotionEvent) {
        // Only touches outside both bottom sheets reach the click detector, so a tap on the mask
        // around them fires performClick.
        if (!viewTouched(findViewById<LinearLayout>(R.id.dialog_stickers_panel_bottom_sheet), ev) &&
            !viewTouched(findViewById<LinearLayout>(R.id.dialog_stickers_authorize_bottom_sheet), ev)
        ) {
            if (clickDetector.onTouchEvent(ev)) {
                performClick()
            }
        }
    }

    enum class Touched {
        Coordinator, Stickers
    }

    enum class Scroll {
        Vertical, Horizontal
    }
}
