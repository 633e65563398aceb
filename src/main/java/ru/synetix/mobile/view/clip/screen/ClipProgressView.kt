/*
 * Draws a row of rounded bars for a clip list: the current clip is a wide bar filled by playback
 * progress, and its neighbours are narrower semi-dots and dots, in a window of up to four clips on
 * each side. setClips builds an end State from the new list and, unless a transition is already
 * running, a start State from the old one. It then starts itemsAnimator, so each bar's position
 * and color interpolate between the two layouts. setProgress drives progressAnimator, which moves
 * only the fill of the current bar. onDraw lays out each id of both windows in the reusable
 * ItemParams buffers, blends them and paints the result.
 */
package ru.synetix.mobile.view.clip.screen

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.Progress
import ru.synetix.mobile.util.extension.indexOrNull
import ru.synetix.mobile.util.extension.safeThrow
import ru.synetix.mobile.util.extension.view.heightF
import ru.synetix.mobile.util.extension.view.widthF
import ru.synetix.mobile.util.extension.view.onAnimationEnd
import ru.synetix.mobile.util.functions.TotalityCheck
import ru.synetix.mobile.view.clip.UiClip
import kotlin.math.max
import kotlin.math.min

/**
 * Определяется текущий клип через indexOf
 * */
class ClipProgressView : View {

    companion object {
        /**
         * Number of clips on each side of the current one that getState keeps in the window, plus
         * one, so up to four clips appear on each side.
         */
        private const val MAX_DOT_COUNT = 3
        private const val ANIMATION_DURATION = 500L
    }

    /**
     * Width of a plain dot, and also the width of the edge slot that bars entering or leaving the
     * window slide into.
     */
    private val dotWidth = resources.getDimension(R.dimen.padding_4)
    private val semiDotWidth = resources.getDimension(R.dimen.padding_16)
    private val offset = resources.getDimension(R.dimen.padding_4)
    private val cornerRadius = resources.getDimension(R.dimen.clip_progress_corner_radius)
    private val notSeenColor = ContextCompat.getColor(context, R.color.white_50per)
    private val seenColor = ContextCompat.getColor(context, R.color.white)
    /**
     * The single Paint is reused for every rectangle; drawRoundRect changes its color before each
     * call.
     */
    private val paint = Paint()
    private val startItemParams = ItemParams()
    private val endItemParams = ItemParams()
    private val currentItemParams = ItemParams()
    /**
     * Window before a transition. It is non-null only while itemsAnimator runs, because the end
     * listener clears it.
     */
    private var startState: State? = null
    private var endState: State? = null
    /**
     * Progress fraction shown before the latest change. It stays fixed during a layout transition.
     */
    private var startProgress: Float? = null
    private var endProgress = 0f
    private var clips: List<UiClip> = emptyList()
    private var currentClip: UiClip? = null
    /**
     * Union of the ids in the start and end windows, in insertion order. Ids that have left the
     * window stay here after the transition but draw nothing, because their color resolves to
     * null.
     */
    private var mergedItems: Set<Long> = emptySet()
    private val itemsAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = ANIMATION_DURATION
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener { invalidate() }
        // Once the transition ends, drawing uses only endState and the plain end parameters.
        onAnimationEnd { startState = null }
    }
    private val progressAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = ANIMATION_DURATION
        interpolator = LinearInterpolator()
        addUpdateListener { invalidate() }
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.apply {
            // Draw order follows the set, so start-window ids are painted before ids that only
            // appear in the end window.
            mergedItems.forEach {
                drawItem(
                    item = it,
                    canvas = this
                )
            }
        }
    }

    fun setClips(
        clips: List<UiClip>,
        currentClip: UiClip?
    ) {
        // The list and the current clip are compared by equality, so resubmitting equal data
        // neither animates nor redraws.
        if (this.clips != clips || this.currentClip != currentClip) {
            endState = getState(
                clips = clips,
                currentClip = currentClip
            )
            // A null end state means the current clip is not in the list. mergedItems is then left
            // as it was, and drawItem draws nothing.
            if (endState != null) {
                // A transition that is already running keeps its original startState and only
                // retargets endState.
                if (!itemsAnimator.isRunning) {
                    startState = getState(
                        clips = this.clips,
                        currentClip = this.currentClip
                    )
                    // Freezes the visible progress so that the bar shows this value for as long as
                    // the layout animates.
                    startProgress = endProgress
                    itemsAnimator.start()
                }
                // Must run after both states are set, because it reads startState and endState.
                mergeItems()
            }
            this.clips = clips
            this.currentClip = currentClip
            invalidate()
        }
    }

    fun setProgress(progress: Progress) {
        // Fraction of the clip that has played, for example 3 of 12 gives 0.25.
        val newValue = progress.current.toFloat() / progress.all
        if (endProgress != newValue) {
            // During a layout transition the fill stays at startProgress. Only the target is
            // stored, and it is shown once the transition ends.
            if (!itemsAnimator.isRunning) {
                startProgress = endProgress
                progressAnimator.start()
                invalidate()
            }
            endProgress = newValue
        }
    }

    private fun getState(
        clips: List<UiClip>,
        currentClip: UiClip?
    ): State? {
        // Looks up the position with UiClip equality, while the index inside the window below is
        // looked up by id.
        val currentPosition = clips.indexOf(currentClip)
        return if (currentPosition > -1) {
            val fullList = clips.map { it.id }
            // Example: with 10 clips and the current one at position 6, startIndex is 2 and
            // endIndex is min(9, 10) = 9. The window then holds 8 ids, and currentIndex is 4.
            val startIndex = max(0, currentPosition - (MAX_DOT_COUNT + 1))
            val endIndex = min(clips.lastIndex, currentPosition + (MAX_DOT_COUNT + 1))
            val drawnList = fullList.subList(startIndex, endIndex + 1)
            val currentIndex = drawnList.indexOf(currentClip!!.id)
            State(
                fullList = fullList,
                drawnList = drawnList,
                currentIndex = currentIndex
            )
        } else null
    }

    private fun drawItem(
        item: Long,
        canvas: Canvas
    ) {
        // Layout needs a target window. Without one the id is skipped.
        endState ?: return
        startState?.let {
            // An id inside the start window takes its slot there. Otherwise it enters from an
            // edge, and the side is decided against the end window.
            val startIndexAtDrawn = it.drawnList.indexOrNull(item)
            if (startIndexAtDrawn != null) calculateParamsForItemAt(it, startIndexAtDrawn, startItemParams)
            else calculateParamsForOutItem(
                currentState = it,
                item = item,
                compareWith = endState,
                params = startItemParams
            )
            // Both ends get the frozen startProgress, so the fill does not move while the bar
            // slides.
            startItemParams.progress = if (startIndexAtDrawn == it.currentIndex) startProgress else null
            endItemParams.progress = if (startIndexAtDrawn == it.currentIndex) startProgress else null
        }
        endState?.let {
            val endIndexAtDrawn = it.drawnList.indexOrNull(item)
            if (endIndexAtDrawn != null) calculateParamsForItemAt(it, endIndexAtDrawn, endItemParams)
            else calculateParamsForOutItem(it, item, startState, endItemParams)
            // With no transition running, the current bar's fill runs from startProgress to
            // endProgress and is interpolated by progressAnimator.
            if (startState == null) {
                startItemParams.progress = if (endIndexAtDrawn == it.currentIndex) startProgress else null
                endItemParams.progress = if (endIndexAtDrawn == it.currentIndex) endProgress else null
            }
        }
        calculateCurrentParams()

        // A null color marks a bar that sits outside both windows, and nothing is drawn for it.
        currentItemParams.color?.let {
            drawRoundRect(
                canvas = canvas,
                left = currentItemParams.start,
                right = currentItemParams.end,
                color = it
            )
            // The filled part spans the fraction of the bar's width, for example progress 0.25 of
            // a bar from 100 to 300 ends at 150.
            currentItemParams.progress?.let { currentProgress ->
                val currentProgressWidth =
                    currentItemParams.start +
                            (currentItemParams.end - currentItemParams.start) * currentProgress
                drawRoundRect(
                    canvas = canvas,
                    left = currentItemParams.start,
                    right = currentProgressWidth,
                    color = seenColor
                )
            }
        }
    }

    private fun calculateParamsForItemAt(
        currentState: State,
        index: Int,
        params: ItemParams
    ) {
        if (index < 0) {
            safeThrow(IllegalArgumentException())
        }
        // Bars before the current clip count as seen and are drawn opaque. The current bar and the
        // bars after it are half transparent.
        params.color = if (index < currentState.currentIndex) seenColor else notSeenColor

        when (index) {
            currentState.currentIndex -> {
                // current
                params.start = dotWidth + offset
                params.end = width - (dotWidth + offset)
                val prevCount = currentState.currentIndex
                val nextCount = currentState.drawnList.lastIndex - currentState.currentIndex
                if (prevCount > 0) {
                    // Example: with two bars before the current one, start = dotWidth+offset +
                    // semiDotWidth + dotWidth + 2*offset. That is just past the semi-dot, which
                    // ends at 2*dotWidth + 2*offset + semiDotWidth, leaving one offset as a gap.
                    params.start = params.start + (semiDotWidth + dotWidth * (prevCount - 1) + offset * prevCount)
                }
                if (nextCount > 0) {
                    params.end = params.end - (semiDotWidth + dotWidth * (nextCount - 1) + offset * nextCount)
                }
            }
            currentState.currentIndex - 1 -> {
                // semi-dot before current
                params.start = (dotWidth + offset) * (index + 1)
                params.end = params.start + semiDotWidth
            }
            currentState.currentIndex + 1 -> {
                // semi-dot after current
                params.end = width - (dotWidth + offset) * (currentState.drawnList.size - index)
                params.start = params.end - semiDotWidth
            }
            else -> {
                if (index < currentState.currentIndex - 1) {
                    // dot before current
                    params.start = (dotWidth + offset) * (index + 1)
                    params.end = params.start + dotWidth
                } else if (index > currentState.currentIndex + 1) {
                    // dot after current
                    params.end = width - (dotWidth + offset) * (currentState.drawnList.size - index)
                    params.start = params.end - dotWidth
                }
            }
        }
    }

    private fun calculateParamsForOutItem(
        currentState: State,
        item: Long,
        compareWith: State?,
        params: ItemParams
    ) {
        // Bars outside the window have no color, so getCurrentColor fades them in or out instead
        // of blending them.
        params.color = null
        params.progress = null

        val direction = getOutDirection(
            state = currentState,
            item = item,
            compareWith = compareWith
        )
        // When there is no direction, start and end are not assigned here.
        direction?.let {
            when (it) {
                OutDirection.START -> {
                    params.start = 0f
                    params.end = dotWidth
                }
                OutDirection.END -> {
                    params.start = width - dotWidth
                    params.end = widthF
                }
            }
        }
    }

    private fun calculateCurrentParams() {
        endState ?: return
        // The animated fraction, from 0 to 1, is shared by the position, edge and color
        // interpolation.
        with(itemsAnimator.animatedValue as Float) {
            startItemParams.let { start ->
                endItemParams.let { end ->
                    if (startState != null && itemsAnimator.isRunning) {
                        currentItemParams.start = start.start + (end.start - start.start) * this
                        currentItemParams.end = start.end + (end.end - start.end) * this
                        currentItemParams.color = getCurrentColor(
                            start = start.color,
                            end = end.color,
                            fraction = this
                        )
                        // The fill is not interpolated while the layout moves. It keeps the start
                        // value.
                        currentItemParams.progress = start.progress
                    } else {
                        currentItemParams.start = end.start
                        currentItemParams.end = end.end
                        currentItemParams.color = end.color
                        // Outside a transition, the bar sits at its end layout and only its fill
                        // may still be animating.
                        currentItemParams.progress = getCurrentItemProgress(
                            startProgress = start.progress,
                            endProgress = end.progress
                        )
                    }
                }
            }
        }
    }

    // Item index in compareWith vs. index of the first compareWith item still drawn in state
    private fun getOutDirection(
        state: State,
        item: Long,
        compareWith: State?
    ): OutDirection? = compareWith?.let {
        // A null result, because the item is missing from compareWith, gives no direction.
        val indexes = it.fullList.indexOrNull(item)?.let {
            val stateItemIndex = it
            // Example: if the item has index 1 in compareWith and the first of compareWith's ids
            // still in state's window has index 3, the bar goes to START. If there is no overlap,
            // this is -1 and the bar always goes to END.
            val firstDrawnIndex = compareWith.fullList.indexOfFirst {
                state.drawnList.contains(it)
            }
            stateItemIndex to firstDrawnIndex
        }
        indexes?.let {
            if (it.first < it.second) OutDirection.START
            else OutDirection.END
        }
    }

    private fun getCurrentColor(
        @ColorInt start: Int?,
        @ColorInt end: Int?,
        fraction: Float
    ): Int? =
        if (start == end) start
        else when {
            // Both colors null is caught by the equality check above, so the else branch below is
            // never taken.
            start != null && end != null -> {
                ColorUtils.blendARGB(start, end, fraction)
            }
            start == null && end != null -> {
                // Fades in, for example end alpha 128 at fraction 0.5 gives alpha 64.
                ColorUtils.setAlphaComponent(end, (Color.alpha(end) * fraction).toInt())
            }
            start != null && end == null -> {
                ColorUtils.setAlphaComponent(start, (Color.alpha(start) * (1 - fraction)).toInt())
            }
            else -> throw TotalityCheck()
        }

    /**
     * Each bar fills the full view height with equal corner radii.
     */
    private fun drawRoundRect(
        canvas: Canvas,
        left: Float,
        right: Float,
        @ColorInt color: Int
    ) {
        paint.color = color
        canvas.drawRoundRect(
            left,
            0f,
            right,
            heightF,
            cornerRadius,
            cornerRadius,
            paint
        )
    }

    /**
     * The start window's ids come first, so their order in mergedItems, and therefore the draw
     * order, is kept.
     */
    private fun mergeItems() {
        endState?.drawnList
            ?.let { endItems ->
                mergedItems = startState?.drawnList
                    ?.let { startItems -> startItems.toSet() + endItems }
                    ?: endItems.toSet()
            }
    }
    
    /**
     * Example: start 0.2, end 0.6 and animated value 0.5 give 0.4. If either value is null while
     * the animator runs, the result is null.
     */
    private fun getCurrentItemProgress(
        startProgress: Float?,
        endProgress: Float?
    ): Float? = if (progressAnimator.isRunning) startProgress?.let {
        endProgress?.let {
            startProgress + (endProgress - startProgress) * (progressAnimator.animatedValue as Float)
        }
    } else endProgress

    /**
     * fullList holds all clip ids, drawnList holds the visible window slice, and currentIndex is
     * the position of the current clip within drawnList.
     */
    private class State(
        val fullList: List<Long>,
        val drawnList: List<Long>,
        val currentIndex: Int
    )

    /**
     * Mutable buffers reused for every item on every frame to avoid allocations in onDraw.
     */
    private class ItemParams(
        var start: Float = 0f,
        var end: Float = 0f,
        @ColorInt var color: Int? = null,
        var progress: Float? = null
    )

    /**
     * Side of the view on which a bar outside the window is parked.
     */
    private enum class OutDirection {
        START, END
    }

}
