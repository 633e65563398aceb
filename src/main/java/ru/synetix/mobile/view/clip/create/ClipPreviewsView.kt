/*
 * Shows a horizontal strip of clip preview images with two draggable edge overlays that pick a
 * clip's start and end, and a slider that marks and seeks playback position. Every change goes
 * through updateClip and setClip: the current ClipInfo is transformed, normalized, emitted on the
 * clip subject, and then the overlays and slider are moved to the x positions that getX gives for
 * its times. While a finger is down only the pending fields change; on up or cancel they are
 * committed. Scrolling the preview list shifts all times by the scrolled distance. A timer writes
 * the player's position into currentTime while playback runs.
 */
package ru.synetix.mobile.view.clip.create

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.Player
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlinx.android.synthetic.main.view_clip_previews.view.*
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.oneOf
import ru.synetix.mobile.util.extension.valueOrConstraint
import ru.synetix.mobile.util.extension.view.addOneShotLayoutChangeListener
import ru.synetix.mobile.util.extension.view.addOneShotModelBuildListener
import ru.synetix.mobile.util.extension.view.addOnScrollListener
import ru.synetix.mobile.util.extension.view.forEachChild
import ru.synetix.mobile.util.extension.view.getColorByRes
import ru.synetix.mobile.util.extension.view.widthF
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.view.common.decoration.ItemOffsetDecoration

class ClipPreviewsView : FrameLayout, LifecycleObserver {

    /**
     * Holds the latest normalized clip in milliseconds. It has no value until init's first model
     * build, and updateClip does nothing until then.
     */
    val clip = BehaviorSubject.create<ClipInfo>()
    /**
     * Moves playerListener from the old player to the new one and restarts the progress timer
     * whatever the playback state, so currentTime starts following the new player at once.
     */
    var player: Player? = null
        set(value) {
            field?.removeListener(playerListener)
            value?.addListener(playerListener)

            progressTimerDisposable?.dispose()
            progressTimerDisposable = progressTimer.subscribe()

            field = value
        }

    /**
     * The list equality check stops the controller being handed an identical list again.
     */
    var previews: List<String> = emptyList()
        set(value) {
            if (field != value) {
                field = value
                previewsController.imageUrls = value
            }
        }
    /**
     * getX, getTime, shiftClip and normalize all scale by this value, so the list's full width
     * stands for this many milliseconds.
     */
    private var maxClipDuration: Long? = 60000L
    /**
     * Stays null until init, and while it is null both edge overlays ignore touches.
     */
    private var minClipDuration: Long? = null

    private var restoredPreviewsScroll = 0
    private val previewsController: ClipCreationPreviewsController
    private var progressTimerDisposable: Disposable? = null
    /**
     * Any state change stops the timer, and it restarts only when the player is ready and set to
     * play, so currentTime stops updating while paused, buffering or ended.
     */
    private val playerListener = object : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            progressTimerDisposable?.dispose()
            if (playbackState == Player.STATE_READY && playWhenReady) {
                progressTimerDisposable = progressTimer.subscribe()
            }
        }
    }

    /**
     * Ticks every TIME_COUNTER_UPDATE_DELAY ms on the main thread and copies the player position
     * into currentTime, or 0 when there is no player.
     */
    private val progressTimer = Observable.interval(TIME_COUNTER_UPDATE_DELAY, TimeUnit.MILLISECONDS, mainThread())
        .doOnNext { updateClip { copy(currentTime = player?.currentPosition ?: 0) } }

    /**
     * Used both as the overlays' offset from the start and end points and as the right margin that
     * keeps getX results inside the view.
     */
    private val clipConstraintWidth = resources.getDimension(R.dimen.padding_16)

    private val panelPadding = resources.getDimension(R.dimen.clip_creation_panel_padding)
    private val paint = Paint().apply {
        color = context.getColorByRes(R.color.blurple)
    }

    /**
     * Touch handling stays off until something sets isEnabled, because dispatchTouchEvent drops
     * every event while it is false.
     */
    constructor(context: Context) : super(context) {
        previewsController = ClipCreationPreviewsController(resources.getInteger(R.integer.clip_previews_on_screen))
        setWillNotDraw(false)
        inflate(context, R.layout.view_clip_previews, this)
        initPreviews()
        isEnabled = false
        // view.x + event.x turns the touch into this view's coordinates. The result is limited to
        // the x range of the pending or committed start and end, so the slider cannot leave the
        // selection.
        clip_previews_slider.setOnTouchListener { view, event ->
            if (isEnabled) {
                updateClip {
                    val time = (view.x + event.x).valueOrConstraint(
                        this@ClipPreviewsView.getX(pendingStart ?: start),
                        this@ClipPreviewsView.getX(pendingEnd ?: end)
                    )
                        .toTime()
                    // While dragging, only pendingCurrentTime moves and the player is not touched.
                    // Lifting or cancelling seeks once and commits the value.
                    if (event.isConfirmation()) {
                        player?.seekTo(time)
                        copy(currentTime = time, pendingCurrentTime = null)
                    } else {
                        copy(pendingCurrentTime = time)
                    }
                }
            }
            // Returning true consumes the whole gesture, even when disabled, so this view keeps
            // receiving the move and up events.
            true
        }
        clip_previews_overlay_left.setOnTouchListener { view, event ->
            if (isEnabled && minClipDuration != null) {
                updateClip {
                    // While the right overlay is mid-drag, left touches leave the clip unchanged,
                    // so only one edge can be pending at a time.
                    if (pendingEnd == null) {
                        // The upper bound is the x of end minus minClipDuration, which keeps the
                        // start at least the minimum length before the committed end.
                        val time = (view.x + event.x).valueOrConstraint(
                            clip_previews_list.x,
                            this@ClipPreviewsView.getX(end - minClipDuration!!)
                        )
                            .toTime()
                        if (event.isConfirmation()) copy(start = time, pendingStart = null)
                        else copy(pendingStart = time)
                    } else this
                }
            }
            true
        }
        clip_previews_overlay_right.setOnTouchListener { view, event ->
            if (isEnabled && minClipDuration != null) {
                updateClip {
                    // The same rule as the left overlay: it is ignored while a start drag is
                    // pending.
                    if (pendingStart == null) {
                        // The lower bound keeps end at least minClipDuration after start. The
                        // upper bound is the view's right edge less clipConstraintWidth.
                        val time = (view.x + event.x).valueOrConstraint(
                            this@ClipPreviewsView.getX(start + minClipDuration!!),
                            width - clipConstraintWidth
                        )
                            .toTime()
                        if (event.isConfirmation()) copy(end = time, pendingEnd = null)
                        else copy(pendingEnd = time)
                    } else this
                }
            }
            true
        }
    }

    /**
     * Performs the same setup as the single-argument constructor, used when the view is inflated
     * with XML attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        previewsController = ClipCreationPreviewsController(resources.getInteger(R.integer.clip_previews_on_screen))
        setWillNotDraw(false)
        inflate(context, R.layout.view_clip_previews, this)
        initPreviews()
        isEnabled = false
        clip_previews_slider.setOnTouchListener { view, event ->
            if (isEnabled) {
                updateClip {
                    val time = (view.x + event.x).valueOrConstraint(
                        this@ClipPreviewsView.getX(pendingStart ?: start),
                        this@ClipPreviewsView.getX(pendingEnd ?: end)
                    )
                        .toTime()
                    if (event.isConfirmation()) {
                        player?.seekTo(time)
                        copy(currentTime = time, pendingCurrentTime = null)
                    } else {
                        copy(pendingCurrentTime = time)
                    }
                }
            }
            true
        }
        clip_previews_overlay_left.setOnTouchListener { view, event ->
            if (isEnabled && minClipDuration != null) {
                updateClip {
                    if (pendingEnd == null) {
                        val time = (view.x + event.x).valueOrConstraint(
                            clip_previews_list.x,
                            this@ClipPreviewsView.getX(end - minClipDuration!!)
                        )
                            .toTime()
                        if (event.isConfirmation()) copy(start = time, pendingStart = null)
                        else copy(pendingStart = time)
                    } else this
                }
            }
            true
        }
        clip_previews_overlay_right.setOnTouchListener { view, event ->
            if (isEnabled && minClipDuration != null) {
                updateClip {
                    if (pendingStart == null) {
                        val time = (view.x + event.x).valueOrConstraint(
                            this@ClipPreviewsView.getX(start + minClipDuration!!),
                            width - clipConstraintWidth
                        )
                            .toTime()
                        if (event.isConfirmation()) copy(end = time, pendingEnd = null)
                        else copy(pendingEnd = time)
                    } else this
                }
            }
            true
        }
    }

    /**
     * Performs the same setup again, for inflation with a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        previewsController = ClipCreationPreviewsController(resources.getInteger(R.integer.clip_previews_on_screen))
        setWillNotDraw(false)
        inflate(context, R.layout.view_clip_previews, this)
        initPreviews()
        isEnabled = false
        clip_previews_slider.setOnTouchListener { view, event ->
            if (isEnabled) {
                updateClip {
                    val time = (view.x + event.x).valueOrConstraint(
                        this@ClipPreviewsView.getX(pendingStart ?: start),
                        this@ClipPreviewsView.getX(pendingEnd ?: end)
                    )
                        .toTime()
                    if (event.isConfirmation()) {
                        player?.seekTo(time)
                        copy(currentTime = time, pendingCurrentTime = null)
                    } else {
                        copy(pendingCurrentTime = time)
                    }
                }
            }
            true
        }
        clip_previews_overlay_left.setOnTouchListener { view, event ->
            if (isEnabled && minClipDuration != null) {
                updateClip {
                    if (pendingEnd == null) {
                        val time = (view.x + event.x).valueOrConstraint(
                            clip_previews_list.x,
                            this@ClipPreviewsView.getX(end - minClipDuration!!)
                        )
                            .toTime()
                        if (event.isConfirmation()) copy(start = time, pendingStart = null)
                        else copy(pendingStart = time)
                    } else this
                }
            }
            true
        }
        clip_previews_overlay_right.setOnTouchListener { view, event ->
            if (isEnabled && minClipDuration != null) {
                updateClip {
                    if (pendingStart == null) {
                        val time = (view.x + event.x).valueOrConstraint(
                            this@ClipPreviewsView.getX(start + minClipDuration!!),
                            width - clipConstraintWidth
                        )
                            .toTime()
                        if (event.isConfirmation()) copy(end = time, pendingEnd = null)
                        else copy(pendingEnd = time)
                    } else this
                }
            }
            true
        }
    }

    /**
     * While disabled, no child gets touches.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean = if (isEnabled) super.dispatchTouchEvent(ev) else false

    /**
     * Draws two bars between the centres of the overlays, one just below the top padding and one
     * just above the bottom padding. They visually join the selected range.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The centres of the overlays are used rather than getX(start), so the bars follow the
        // overlays even while they are mid-drag.
        val start = clip_previews_overlay_left.x + clip_previews_overlay_left.widthF / 2
        val end = clip_previews_overlay_right.x + clip_previews_overlay_right.widthF / 2
        canvas?.drawRect(
            start,
            panelPadding,
            end,
            panelPadding * 2,
            paint
        )
        canvas?.drawRect(
            start,
            height - panelPadding * 2,
            end,
            height - panelPadding,
            paint
        )
    }

    /**
     * Called through the lifecycle that init registered with. It stops the timer and detaches from
     * the player, so no further position updates reach this view.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        progressTimerDisposable?.dispose()
        clip_previews_list.clear()
        player?.removeListener(playerListener)
    }

    /**
     * Times are in milliseconds. The initial clip is only set after the controller next builds its
     * models, so the list has items and a scroll offset when getX first places the handles.
     */
    fun init(clipStart: Long, clipEnd: Long, minClipDuration: Long, maxClipDuration: Long, lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        this.minClipDuration = minClipDuration
        this.maxClipDuration = maxClipDuration
        previewsController.addOneShotModelBuildListener {
            // The restored scroll is applied before the first setClip, so getX already includes
            // it. restoreInstanceState must therefore run before this build fires.
            clip_previews_list.scrollBy(restoredPreviewsScroll, 0)
            // The first clip begins with playback at clipStart and no drag in progress.
            setClip(ClipInfo(clipStart, clipEnd, clipStart, null, null, null))
            invalidate()
        }
    }

    fun saveInstanceState(bundle: Bundle) {
        // Stores the list's horizontal scroll offset in pixels, which is what init's scrollBy
        // later replays.
        bundle.putInt(KEY_PREVIEWS_SCROLL, clip_previews_list.computeHorizontalScrollOffset())
    }

    fun restoreInstanceState(bundle: Bundle?) {
        // A missing bundle means no restored scroll: 0.
        restoredPreviewsScroll = bundle?.getInt(KEY_PREVIEWS_SCROLL) ?: 0
    }

    private fun initPreviews() = clip_previews_list.run {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        addItemDecoration(ItemOffsetDecoration(context, R.dimen.clip_creation_previews_offset, 0))
        setController(previewsController)
        // Requests layout of every child once after the first layout change of the list.
        addOneShotLayoutChangeListener {
            forEachChild { _, child -> child.requestLayout() }
        }
        // Every horizontal scroll of dx pixels becomes a time shift, so the handles keep their
        // screen position while the times under them change.
        addOnScrollListener { _, dx, _ -> shiftClip(dx) }
    }

    private fun updateClip(transformer: ClipInfo.() -> ClipInfo) {
        clip.value?.let {
            setClip(it.transformer())
        }
    }

    /**
     * Pending values win when placing views, so the overlays follow the finger while the committed
     * values stay in the emitted clip.
     */
    private fun setClip(clip: ClipInfo) {
        val normalized = clip.normalize()
        this.clip.onNext(normalized)
        // This checks the clip as passed in, before normalizing. If its position fell outside its
        // own range, the player is moved to the normalized start, matching the currentTime that
        // normalize resets.
        if (clip.currentTime < clip.start || clip.currentTime > clip.end) {
            player?.seekTo(normalized.start)
        }
        val start = normalized.pendingStart ?: normalized.start
        val end = normalized.pendingEnd ?: normalized.end
        val progress = normalized.pendingCurrentTime ?: normalized.currentTime
        placeConstraints(start, end)
        placeSlider(progress)
        invalidate()
    }

    private fun placeConstraints(start: Long, end: Long) {
        val xStart = getX(start)
        val xEnd = getX(end)
        // Puts the left overlay's left edge clipConstraintWidth before the start point.
        clip_previews_overlay_left.x = xStart - clipConstraintWidth
        // Puts the right overlay's right edge clipConstraintWidth past the end point: right edge =
        // xEnd - w + c + w = xEnd + c.
        clip_previews_overlay_right.x = xEnd - (clip_previews_overlay_right.width - clipConstraintWidth)
    }

    private fun placeSlider(progress: Long) {
        val xSlider = getX(progress)
        // Centres the slider on the progress point.
        clip_previews_slider.x = xSlider - clip_previews_slider.width / 2
    }

    /**
     * For example, with a list 1000 px wide and a maximum of 60000 ms, scaleX is about 0.0167 px
     * per ms. A scroll of dx = 10 px becomes 600 ms, added to every time so getX, which subtracts
     * the scroll offset, gives the same x as before.
     */
    private fun shiftClip(dx: Int) {
        maxClipDuration?.let { maxClipDuration ->
            updateClip {
                val scaleX = clip_previews_list.widthF / maxClipDuration
                val shiftX = dx / scaleX
                val shiftTime = shiftX.toLong()
                // Playback restarts from the shifted start, floored at 0, and currentTime is set
                // to match.
                player?.seekTo(max(0, start + shiftTime))
                copy(
                    start = start + shiftTime,
                    end = end + shiftTime,
                    currentTime = start + shiftTime,
                    pendingStart = pendingStart?.let { it + shiftTime },
                    pendingEnd = pendingEnd?.let { it + shiftTime },
                    pendingCurrentTime = pendingCurrentTime?.let { it + shiftTime }
                )
            }
        }
    }

    /**
     * Maps milliseconds to x in this view. For example, width 1000, max 60000, time 30000 gives
     * 500, plus a list x of 16, minus a scroll of 200, giving 316. The result is then limited to
     * between list.x and width minus clipConstraintWidth. Without maxClipDuration it returns 0.
     */
    private fun getX(time: Long): Float = maxClipDuration?.let { maxClipDuration ->
        (clip_previews_list.widthF / maxClipDuration * time)
            .plus(clip_previews_list.x)
            .minus(clip_previews_list.computeHorizontalScrollOffset())
            .valueOrConstraint(
                clip_previews_list.x,
                width - clipConstraintWidth
            )
    } ?: 0f

    /**
     * The inverse of getX, without the bounds. For example, x 316 with list x 16, scroll 200 and
     * scale 1000/60000 gives (200 + 300) / 0.0167 = 30000 ms.
     */
    private fun getTime(x: Float): Long = maxClipDuration?.let { maxClipDuration ->
        val scaleX = clip_previews_list.widthF / maxClipDuration
        (clip_previews_list.computeHorizontalScrollOffset() + (x - clip_previews_list.x))
            .div(scaleX)
            .toLong()
    } ?: 0

    private fun Float.toTime(): Long = getTime(this)

    /**
     * Both lifting and a cancelled gesture commit the dragged value.
     */
    private fun MotionEvent.isConfirmation(): Boolean = action.oneOf(MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL)

    // Keeps the clip length within [minClipDuration, maxClipDuration] and positions inside the clip
    private fun ClipInfo.normalize(): ClipInfo = minClipDuration?.let { minClipDuration ->
        maxClipDuration?.let { maxClipDuration ->
            val start = max(0, start)
            // The end is bounded relative to the normalized start, so a moved start drags the end
            // along when the length leaves the allowed range.
            val end = end.valueOrConstraint(
                start + minClipDuration,
                start + maxClipDuration
            )
            // A position outside the committed range snaps back to start. setClip then seeks the
            // player there.
            val currentTime = if (start > currentTime || end < currentTime) start
            else currentTime
            val pendingStart = pendingStart?.let { max(0, it) }
            // A pending end is bounded against the committed start, not a pending start. The two
            // never coexist, because each overlay ignores touches while the other is pending.
            val pendingEnd = pendingEnd?.let {
                it.valueOrConstraint(
                    start + minClipDuration,
                    start + maxClipDuration
                )
            }
            // The slider's pending value is bounded by whatever range is currently shown, pending
            // or committed.
            val pendingCurrentTime =
                pendingCurrentTime?.valueOrConstraint(pendingStart ?: start, pendingEnd ?: end)
            ClipInfo(start, end, currentTime, pendingStart, pendingEnd, pendingCurrentTime)
        }
    } ?: this

    companion object {
        /**
         * The bundle key for the list's scroll offset in pixels.
         */
        private const val KEY_PREVIEWS_SCROLL = "previews_scroll"
        /**
         * The progress timer period in milliseconds.
         */
        private const val TIME_COUNTER_UPDATE_DELAY = 500L
    }

    /**
     * All times are in milliseconds, in the units Player.seekTo and currentPosition use. The
     * pending fields hold an unfinished drag and are null otherwise. The committed fields change
     * only on up or cancel, on scroll, or from the timer.
     */
    data class ClipInfo(
        val start: Long,
        val end: Long,
        val currentTime: Long,
        val pendingStart: Long?,
        val pendingEnd: Long?,
        val pendingCurrentTime: Long?
    )
}
