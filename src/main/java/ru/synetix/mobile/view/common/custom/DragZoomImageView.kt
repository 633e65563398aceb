/*
 * An abstract image view that shows its drawable through a scale-and-translate matrix and lets the
 * user drag it, zoom it by pinch or animated double tap, and drag the sides or corners of a crop
 * rectangle. A dimmed overlay with a rounded clear hole marks the crop area. onTouchEvent sends
 * zoom gestures to two detectors that end in processZoom, while single-pointer down and move
 * events pick moving targets and apply finger deltas in move. matrixxValues mirrors the scale and
 * translation held in matrixx, and translateConstraints, recomputed from cropRect and a scale,
 * bounds that translation. The matrix is set up in onDraw whenever the drawable changes, from
 * values a subclass supplies, and format errors are pushed to errors.
 */
package ru.synetix.mobile.view.common.custom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.middleX
import ru.synetix.mobile.util.extension.middleY
import ru.synetix.mobile.util.extension.round
import ru.synetix.mobile.util.extension.setBounds
import ru.synetix.mobile.util.extension.setOptionally
import ru.synetix.mobile.util.extension.valueOrConstraint
import ru.synetix.mobile.util.extension.view.getColorByRes
import ru.synetix.mobile.util.extension.view.heightF
import ru.synetix.mobile.util.extension.view.onAnimationEnd
import ru.synetix.mobile.util.extension.view.widthF

abstract class DragZoomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Exposes the subject only as an Observable, so outside code can subscribe but not emit.
     */
    val errors: Observable<Throwable>
        get() = errorsSubject

    /**
     * Crop area in view coordinates. Assigning a new rect recomputes the translation limits, but
     * changing the rect in place (as move does) skips this setter, so those callers must recompute
     * themselves.
     */
    var cropRect: RectF? = null
        set(value) {
            field = value
            calculateTranslateConstraints(matrixxValues.scale)
        }
    private var cropRectConstraintsValue: RectF? = null

    protected val cropRectConstraints: RectF?
        get() = cropRectConstraintsValue

    /**
     * Outer bounds that dragged crop sides may not cross; move does nothing while this or cropRect
     * is null.
     */
    fun setCropRectConstraints(value: RectF?) {
        cropRectConstraintsValue = value
        calculateTranslateConstraints(matrixxValues.scale)
    }

    abstract val enabledFeatures: Array<Feature>
    /**
     * initImageMatrix uses the returned object itself as matrixxValues, and zoom and drag then
     * change its fields in place.
     */
    protected abstract val initialMatrixValues: MatrixValues
    protected val errorsSubject = PublishSubject.create<Throwable>()

    private val imageLeft: Float
        get() {
            return matrixxValues.translationX
        }

    private val imageTop: Float
        get() {
            return matrixxValues.translationY
        }

    private val imageRight: Float
        get() {
            // Right edge of the scaled image in view coordinates, e.g. translation 20, intrinsic
            // width 1000 and scale 0.5 give 520; 0 width is used when there is no drawable.
            return matrixxValues.translationX + (drawable?.intrinsicWidth ?: 0) * matrixxValues.scale
        }

    private val imageBottom: Float
        get() {
            return matrixxValues.translationY + (drawable?.intrinsicHeight ?: 0) * matrixxValues.scale
        }

    /**
     * Smallest width or height the crop rect keeps when a side is dragged toward the opposite one.
     */
    protected open val minCropSize = 0f
    abstract val cornerRadius: Float

    private var lastPoint: PointF? = null

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

        // Ignored while a zoom animation runs. The current scale picks the next threshold in a
        // cycle (see initScales), and the scale is animated there with the tap point as a fixed
        // focus.
        override fun onDoubleTap(e: MotionEvent?): Boolean {
            return e?.let { event ->
                if (animator != null) return false

                val scale = matrixxValues.scale
                val targetScale = when {
                    // With thresholds 1, 2 and 4: scale 1 goes to 2, scale 3 goes to 4, and scale
                    // 4 or anything outside 1..4 goes back to 1.
                    scale >= scaleThresholds[FIRST_DOUBLE_TAP_THRESH_IND] && scale < scaleThresholds[SECOND_DOUBLE_TAP_THRESH_IND] -> {
                        scaleThresholds[SECOND_DOUBLE_TAP_THRESH_IND]
                    }
                    scale >= scaleThresholds[SECOND_DOUBLE_TAP_THRESH_IND] && scale < scaleThresholds[THIRD_DOUBLE_TAP_THRESH_IND] -> {
                        scaleThresholds[THIRD_DOUBLE_TAP_THRESH_IND]
                    }
                    else -> {
                        scaleThresholds[FIRST_DOUBLE_TAP_THRESH_IND]
                    }
                }
                val focusX = event.x
                val focusY = event.y
                animator = ValueAnimator.ofFloat(scale, targetScale).apply {
                    duration = ANIMATION_DURATION
                    addUpdateListener {
                        val newScale = it.animatedValue as Float
                        processZoom(newScale, focusX, focusY)
                    }
                    onAnimationEnd {
                        // Clearing the animator re-enables drag, pinch and further double taps.
                        animator = null
                    }
                    start()
                }
                true
            } ?: false
        }
    }
    )

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        // The detector's scaleFactor is the change since its last callback, so it is multiplied
        // into the current scale and bounded by minScale and maxScale before zooming about the
        // pinch focus.
        override fun onScale(detector: ScaleGestureDetector?): Boolean {
            return detector?.let { scaleDetector ->
                if (animator != null) return false

                val newScaleValue = (matrixxValues.scale * scaleDetector.scaleFactor).valueOrConstraint(
                    minScale,
                    maxScale
                )
                processZoom(newScaleValue, scaleDetector.focusX, scaleDetector.focusY)
                true
            } ?: false
        }
    }
    )

    /**
     * Half-width of the touch band around each crop edge, used by inClickableAreaOf.
     */
    private val clickablePadding = resources.getDimensionPixelOffset(R.dimen.padding_16)

    private val overlayBgPaint = Paint().apply {
        color = context.getColorByRes(R.color.transparent_60per)
    }
    private val overlayTransparentPaint = Paint().apply {
        // CLEAR turns the pixels it covers fully transparent, cutting holes in the overlay bitmap.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val defaultPaint = Paint()

    /**
     * onDraw compares the current drawable with this one to detect a new image.
     */
    private var prevDrawable: Drawable? = null

    private var matrixx = Matrix()

    private var matrixxValues = MatrixValues()

    private var animator: ValueAnimator? = null

    private val translateConstraints = RectF()

    private val movingTargets = mutableListOf<MovingTarget>()

    private var overlayBitmap: Bitmap? = null
    private var overlayCanvas: Canvas? = null

    /**
     * Double-tap targets, indexed by the companion's threshold indices and filled by initScales.
     */
    private val scaleThresholds = FloatArray(3)
    /**
     * Both stay 1 until initImageMatrix calls initScales for a drawable.
     */
    private var minScale = 1f
    private var maxScale = 1f

    abstract val maxZoom: Float

    enum class Feature {
        DRAG,
        ZOOM,
        RESIZE_CROP_RECT
    }

    init {
        // MATRIX scale type makes the view draw with imageMatrix as given rather than fitting the
        // image itself.
        scaleType = ImageView.ScaleType.MATRIX
        imageMatrix = matrixx

        // The overlay bitmap is recreated at the view size on every layout change. Until the first
        // layout with a non-empty size, onDraw draws no overlay.
        addOnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            if (right - left <= 0 || bottom - top <= 0) {
                this.overlayBitmap = null
                overlayCanvas = null
                return@addOnLayoutChangeListener
            }
            // ARGB_8888 keeps an alpha channel, which the cleared hole over the crop rect needs.
            val overlayBitmap = Bitmap.createBitmap(right - left, bottom - top, Bitmap.Config.ARGB_8888)
            this.overlayBitmap = overlayBitmap
            overlayCanvas = Canvas(overlayBitmap)
        }
    }

    /**
     * When ZOOM is on, both detectors see every event first. While an animation runs the event is
     * consumed without dragging. Only single-pointer DOWN and MOVE drive drags; a move with more
     * pointers clears lastPoint, so after a pinch the next single-pointer move picks targets again
     * instead of applying a jump. true is returned so the view keeps getting the gesture.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return event?.let { motionEvent ->
            if (Feature.ZOOM in enabledFeatures) {
                gestureDetector.onTouchEvent(motionEvent)
                scaleDetector.onTouchEvent(motionEvent)
            }

            if (animator != null) return@let true

            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (motionEvent.pointerCount == 1) {
                        findMovingTargets(motionEvent)
                        lastPoint = PointF(motionEvent.x, motionEvent.y)
                    } else lastPoint = null
                }
                MotionEvent.ACTION_MOVE -> {
                    if (motionEvent.pointerCount == 1) {
                        if (lastPoint != null) {
                            move(motionEvent)
                        } else {
                            findMovingTargets(motionEvent)
                        }
                        lastPoint = PointF(motionEvent.x, motionEvent.y)
                    } else lastPoint = null
                }
            }
            return@let true
        } ?: true
    }

    /**
     * Only acts when cropRect is set. A side is chosen when the touch is near that side's line and
     * also near its middle or either end, so edge midpoints pick one side and corners pick two.
     * Example: crop 100..300 on both axes; a touch at (105, 295) adds LEFT_SIDE and BOTTOM_SIDE,
     * at (105, 200) only LEFT_SIDE, and at (200, 150) none.
     */
    private fun findMovingTargets(event: MotionEvent) {
        cropRect?.let { cropRect ->
            movingTargets.clear()
            if (Feature.RESIZE_CROP_RECT in enabledFeatures) {
                if (event.y.inClickableAreas(cropRect.top, cropRect.middleY, cropRect.bottom)) {
                    when {
                        event.x.inClickableAreaOf(cropRect.left) -> movingTargets.add(MovingTarget.LEFT_SIDE)
                        event.x.inClickableAreaOf(cropRect.right) -> movingTargets.add(MovingTarget.RIGHT_SIDE)
                    }
                }
                if (event.x.inClickableAreas(cropRect.left, cropRect.middleX, cropRect.right)) {
                    when {
                        event.y.inClickableAreaOf(cropRect.top) -> movingTargets.add(MovingTarget.TOP_SIDE)
                        event.y.inClickableAreaOf(cropRect.bottom) -> movingTargets.add(MovingTarget.BOTTOM_SIDE)
                    }
                }
            }
            // With no side hit, the whole image moves if DRAG is enabled; otherwise the list stays
            // empty and move changes nothing.
            if (Feature.DRAG in enabledFeatures && movingTargets.isEmpty()) movingTargets.add(MovingTarget.IMAGE)
        }
    }

    /**
     * Applies the finger delta since lastPoint to every chosen target; several sides can move in
     * one call when a corner is dragged.
     */
    private fun move(event: MotionEvent) {
        cropRect?.let { cropRect ->
            cropRectConstraints?.let { cropConstraints ->
                lastPoint?.let { lastPoint ->
                    val dx = event.x - lastPoint.x
                    val dy = event.y - lastPoint.y

                    if (MovingTarget.IMAGE in movingTargets) {
                        moveImage(event)
                    }
                    if (MovingTarget.LEFT_SIDE in movingTargets) {
                        // The left side may not pass the constraint, the image's current left
                        // edge, or a point minCropSize short of the right side.
                        val minX = cropConstraints.left.coerceAtLeast(imageLeft).round(0)
                        val maxX = (cropRect.right - minCropSize).round(0)
                        // While the previous touch was inside the allowed range the delta is
                        // added; otherwise the edge is set to the finger position, so it catches
                        // up with the finger instead of lagging by the overshoot. Example: range
                        // 50..250, edge held at 50, finger at 30 then 60: the second move sets the
                        // edge to 60.
                        val newLeftValue = if (lastPoint.x in minX..maxX) (cropRect.left + dx) else event.x
                        cropRect.setOptionally(
                            left = newLeftValue.valueOrConstraint(minX, maxX)
                        )
                    }
                    if (MovingTarget.TOP_SIDE in movingTargets) {
                        val minY = cropConstraints.top.coerceAtLeast(imageTop).round(0)
                        val maxY = (cropRect.bottom - minCropSize).round(0)
                        val newTopValue = if (lastPoint.y in minY..maxY) (cropRect.top + dy) else event.y
                        cropRect.setOptionally(
                            top = newTopValue.valueOrConstraint(minY, maxY)
                        )
                    }
                    if (MovingTarget.RIGHT_SIDE in movingTargets) {
                        val minX = (cropRect.left + minCropSize).round(0)
                        val maxX = cropConstraints.right.coerceAtMost(imageRight).round(0)
                        val newRightValue = if (lastPoint.x in minX..maxX) (cropRect.right + dx) else event.x
                        cropRect.setOptionally(
                            right = newRightValue.valueOrConstraint(minX, maxX)
                        )
                    }
                    if (MovingTarget.BOTTOM_SIDE in movingTargets) {
                        val minY = (cropRect.top + minCropSize).round(0)
                        val maxY = cropConstraints.bottom.coerceAtMost(imageBottom).round(0)
                        val newBottomValue = if (lastPoint.y in minY..maxY) (cropRect.bottom + dy) else event.y
                        cropRect.setOptionally(
                            bottom = newBottomValue.valueOrConstraint(minY, maxY)
                        )
                    }

                    // The crop rect was changed in place, bypassing the cropRect setter, so the
                    // translation limits are recomputed here.
                    calculateTranslateConstraints(matrixxValues.scale)
                    invalidate()
                }
            }
        }
    }

    /**
     * Bounds the new translation by translateConstraints and posts only the difference onto the
     * existing matrix, so the current scale is kept. Example: translationX 0, limits -200..0,
     * finger +30: newX stays 0 and the image does not move.
     */
    private fun moveImage(event: MotionEvent) {
        lastPoint?.let { lastPoint ->
            val newX = (matrixxValues.translationX + (event.x - lastPoint.x))
                .valueOrConstraint(translateConstraints.left, translateConstraints.right)
            val newY = (matrixxValues.translationY + (event.y - lastPoint.y))
                .valueOrConstraint(translateConstraints.top, translateConstraints.bottom)

            val dx = newX - matrixxValues.translationX
            val dy = newY - matrixxValues.translationY

            matrixx.postTranslate(dx, dy)
            imageMatrix = matrixx

            matrixxValues.translationX = newX
            matrixxValues.translationY = newY
        }
    }

    override fun onDraw(canvas: Canvas?) {
        // On the frame where a new drawable is seen, the matrix is initialised in place of the
        // super draw.
        if (drawable == prevDrawable) {
            super.onDraw(canvas)
        } else {
            initImageMatrix()
            prevDrawable = drawable
        }

        // The overlay is redrawn into its own bitmap and then drawn over the image; nothing is
        // overlaid until a layout has created that bitmap.
        canvas?.let { drawCanvas ->
            overlayBitmap?.let { overlayBitmap ->
                overlayCanvas?.let { overlayCanvas ->
                    drawOverlay(overlayCanvas)
                }

                drawCanvas.drawBitmap(overlayBitmap, 0f, 0f, defaultPaint)
            }
        }
    }

    /**
     * Renders the crop area at width by height pixels: the drawable bounds are mapped to view
     * coordinates, shifted so the crop's top-left is the origin, and scaled by output size over
     * crop size. Example: crop 200 wide, output 1000 gives factor 5, so an image edge at view x 50
     * with crop left 100 lands at -250. Returns null without a drawable and throws when cropRect
     * is null.
     */
    protected fun crop(width: Int, height: Int): Bitmap? {
        return if (drawable != null) {
            cropRect?.let { cropRect ->
                val bounds = drawable.bounds
                val initialBoundsCopy = Rect(bounds)

                val dest = RectF(initialBoundsCopy)
                matrixx.mapRect(dest)

                dest.offset(-cropRect.left, -cropRect.top)

                Matrix().apply {
                    setScale(
                        (width / cropRect.width()),
                        (height / cropRect.height())
                    )
                }.mapRect(dest)

                drawable.setBounds(dest)

                val bitmap = Bitmap.createBitmap(
                    width,
                    height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                drawable.draw(canvas)
                // Restores the drawable's bounds so later view drawing is unaffected by the crop
                // render.
                drawable.bounds = initialBoundsCopy

                bitmap
            } ?: throw IllegalStateException("Set crop rect first")
        } else null
    }

    /**
     * Subclasses pick the output size and call crop(width, height).
     */
    abstract fun crop(): Bitmap?

    internal fun processZoom(newScale: Float, focusX: Float, focusY: Float) {
        // Keeps the focus point over the same spot of the image. Example: intrinsic width 1000,
        // scale 1, translationX 0, focus 500, new scale 2 gives newX = 500 - 0.5 * 2000 = -500.
        // Limits are computed for the new scale first so the result is bounded by them, then the
        // matrix is rebuilt from scratch.
        if (drawable != null) {
            calculateTranslateConstraints(newScale)

            val oldWidth = drawable.intrinsicWidth * matrixxValues.scale
            val oldHeight = drawable.intrinsicHeight * matrixxValues.scale

            val newWidth = drawable.intrinsicWidth * newScale
            val newHeight = drawable.intrinsicHeight * newScale

            val newX = focusX - ((focusX - matrixxValues.translationX) / oldWidth) * newWidth
            val newY = focusY - ((focusY - matrixxValues.translationY) / oldHeight) * newHeight

            matrixxValues.scale = newScale
            matrixxValues.translationX = newX
                .valueOrConstraint(translateConstraints.left, translateConstraints.right)
            matrixxValues.translationY = newY
                .valueOrConstraint(translateConstraints.top, translateConstraints.bottom)

            matrixx.setScale(newScale, newScale)
            matrixx.postTranslate(matrixxValues.translationX, matrixxValues.translationY)
            imageMatrix = matrixx
        }
    }

    private fun initImageMatrix() {
        if (drawable != null) {
            // Images whose width-to-height ratio falls outside the companion range, e.g. 1000x100
            // giving 10, emit UnsupportedImageFormatException and leave the matrix as it was.
            val imageAspectRatio = drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight
            if (imageAspectRatio !in MIN_IMAGE_ASPECT_RATIO..MAX_IMAGE_ASPECT_RATIO) {
                errorsSubject.onNext(UnsupportedImageFormatException())
                return
            }

            matrixxValues = initialMatrixValues
            val initialScale = matrixxValues.scale

            // The initial scale is the minimum zoom, and maxZoom times it is the maximum.
            initScales(initialScale, initialScale * maxZoom)

            calculateTranslateConstraints(initialScale)

            matrixx = Matrix().apply {
                postScale(initialScale, initialScale)
                postTranslate(matrixxValues.translationX, matrixxValues.translationY)
            }
            imageMatrix = matrixx
        }
    }

    // Translation limits that keep the crop rect covered by the scaled image
    private fun calculateTranslateConstraints(scale: Float) {
        // Example: crop 100..300 horizontally and an image 1000 wide at scale 0.5 (500) give
        // translationX limits -200..100; at -200 the image spans -200..300 and at 100 it spans
        // 100..600. Nothing changes without a drawable or cropRect.
        if (drawable != null) {
            cropRect?.let { cropRect ->
                val newDrawableWidth = (drawable.intrinsicWidth * scale)
                val newDrawableHeight = (drawable.intrinsicHeight * scale)

                translateConstraints.setOptionally(
                    left = (cropRect.right - newDrawableWidth).round(0),
                    top = (cropRect.bottom - newDrawableHeight).round(0),
                    right = cropRect.left.round(0),
                    bottom = cropRect.top.round(0)
                )
            }
        }
    }

    /**
     * Thresholds are the minimum, one third of the way to the maximum, and the maximum; min 1 and
     * max 4 give 1, 2 and 4.
     */
    private fun initScales(min: Float, max: Float) {
        minScale = min
        maxScale = max
        scaleThresholds[FIRST_DOUBLE_TAP_THRESH_IND] = minScale
        scaleThresholds[SECOND_DOUBLE_TAP_THRESH_IND] = minScale + (maxScale - minScale) / 3
        scaleThresholds[THIRD_DOUBLE_TAP_THRESH_IND] = maxScale
    }

    /**
     * The bitmap is reused every frame, so it is cleared first, then dimmed, then the rounded crop
     * area is cleared so the image shows through it.
     */
    private fun drawOverlay(canvas: Canvas) {
        canvas.drawRect(
            0f, 0f,
            widthF,
            heightF, overlayTransparentPaint
        )
        canvas.drawRect(
            0f, 0f,
            widthF,
            heightF, overlayBgPaint
        )
        cropRect?.let { crop ->
            canvas.drawRoundRect(crop, cornerRadius, cornerRadius, overlayTransparentPaint)
        }
    }

    private fun Float.inClickableAreaOf(value: Float): Boolean {
        // Inclusive band of clickablePadding on each side of value.
        return this >= value - clickablePadding && this <= value + clickablePadding
    }

    private fun Float.inClickableAreas(vararg values: Float): Boolean {
        // True when the receiver is near any one of the given values.
        return values.find { inClickableAreaOf(it) } != null
    }

    /**
     * What a single-pointer drag moves; side values may be combined for corner drags, while IMAGE
     * is only chosen when no side is hit.
     */
    private enum class MovingTarget {
        IMAGE,
        LEFT_SIDE,
        TOP_SIDE,
        RIGHT_SIDE,
        BOTTOM_SIDE
    }

    class UnsupportedImageFormatException(message: String? = null) : Throwable(message)

    /**
     * Mutable mirror of matrixx's scale and translation, read by the image edge getters and the
     * limit calculations.
     */
    class MatrixValues(
        var scale: Float = 1f,
        var translationX: Float = 0f,
        var translationY: Float = 0f
    )

    companion object {
        /**
         * Accepted range of intrinsic width divided by intrinsic height.
         */
        private const val MIN_IMAGE_ASPECT_RATIO = 0.15f
        private const val MAX_IMAGE_ASPECT_RATIO = 4.5f
        /**
         * Length of the double-tap zoom animation in milliseconds.
         */
        private const val ANIMATION_DURATION = 220L
        private const val FIRST_DOUBLE_TAP_THRESH_IND = 0
        private const val SECOND_DOUBLE_TAP_THRESH_IND = 1
        private const val THIRD_DOUBLE_TAP_THRESH_IND = 2
    }
}
