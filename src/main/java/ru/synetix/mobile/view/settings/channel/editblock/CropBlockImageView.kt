/*
 * Turns DragZoomImageView into a cropping surface for block images, with dragging, zooming up to
 * 4x and crop rect resizing enabled. When the initial placement is requested, the view fits the
 * image to the available area and sets cropRect as a side effect. After the first layout it fixes
 * the bounds the crop rect may move within. onDraw outlines that rect with thin and thick white
 * lines, and crop() scales the selected area into a bitmap no larger than 640 by 1600.
 */
package ru.synetix.mobile.view.settings.channel.editblock

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import kotlin.math.max

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.middleX
import ru.synetix.mobile.util.extension.middleY
import ru.synetix.mobile.util.extension.view.addOneShotLayoutChangeListener
import ru.synetix.mobile.util.extension.view.heightF
import ru.synetix.mobile.util.extension.view.widthF
import ru.synetix.mobile.view.common.custom.DragZoomImageView

class CropBlockImageView : DragZoomImageView {

    companion object {

        private const val DEFAULT_CROP_ASPECT_RATIO = 2.022472f
        private const val MAX_BITMAP_WIDTH = 640f
        private const val MAX_BITMAP_HEIGHT = 1600f
        private const val THRESHOLD_BITMAP_RATIO = MAX_BITMAP_WIDTH / MAX_BITMAP_HEIGHT
    }

    override var cornerRadius = 0f
    private val cornerLineLength = resources.getDimension(R.dimen.padding_16)
    private val sideLineLength = resources.getDimension(R.dimen.padding_32)
    internal val dragLineWidth = resources.getDimension(R.dimen.padding_4)
    override val enabledFeatures = arrayOf(Feature.DRAG, Feature.ZOOM, Feature.RESIZE_CROP_RECT)
    override val maxZoom = 4f
    /**
     * Smallest crop side that still fits the centered side mark, two corner marks and a padding_8
     * gap on each side.
     */
    override val minCropSize = sideLineLength + cornerLineLength * 2 + resources.getDimension(R.dimen.padding_8) * 2
    internal val minCropVerticalOffset = resources.getDimension(R.dimen.padding_16)

    /**
     * Reading this getter also replaces cropRect. An image wider than the crop area (ratio above
     * maxCropWidth / maxCropHeight) is fitted by width, any other image by height. With no
     * drawable, the default MatrixValues are returned and cropRect is left unchanged.
     */
    override val initialMatrixValues: DragZoomImageView.MatrixValues get() {
        return drawable?.let {
            val imageRatio = it.intrinsicWidth.toFloat() / it.intrinsicHeight
            if (maxCropWidth / maxCropHeight < imageRatio) {
                // Vertical space left outside the crop. The crop's aspect is the larger of the
                // image's and DEFAULT_CROP_ASPECT_RATIO, so it never exceeds the fitted image.
                // Example: a 1000x1500 view with dragLineWidth 8 and a 2000x1000 image gives
                // maxCropWidth 992 and crop height 490.5, so the rect spans y 504.75 to 995.25
                // inside the image, which is drawn at scale 0.496 from y 502 to 998.
                val imageHeight = heightF - maxCropWidth / max(imageRatio, DEFAULT_CROP_ASPECT_RATIO)
                cropRect = RectF(
                    dragLineWidth / 2,
                    imageHeight / 2,
                    widthF - dragLineWidth / 2,
                    heightF - imageHeight / 2
                )
                DragZoomImageView.MatrixValues(
                    maxCropWidth / it.intrinsicWidth,
                    dragLineWidth / 2,
                    (heightF - maxCropWidth / imageRatio) / 2
                )
            } else {
                // Half the horizontal space beside the image fitted to maxCropHeight; the crop
                // covers the whole fitted image. Example: a 1000x1500 view with offset 32 and a
                // 1000x2000 image gives a fitted width of 718, so the rect runs from x 141 to 859.
                val imageWidth = (widthF - maxCropHeight * imageRatio) / 2
                cropRect = RectF(
                    imageWidth,
                    minCropVerticalOffset,
                    widthF - imageWidth,
                    heightF - minCropVerticalOffset
                )
                DragZoomImageView.MatrixValues(
                    maxCropHeight / it.intrinsicHeight,
                    imageWidth,
                    minCropVerticalOffset
                )
            }
        } ?: DragZoomImageView.MatrixValues()
    }

    override fun crop(): Bitmap? {
        return cropRect?.let {
            // Keeps the crop's aspect while capping the bitmap at 640 wide and 1600 high; the 0.4
            // threshold picks which side hits its cap. Example: a ratio of 2.02 gives 640x316, and
            // a ratio of 0.3 gives 480x1600.
            val cropRatio = it.width() / it.height()
            if (cropRatio >= THRESHOLD_BITMAP_RATIO) {
                crop(
                    MAX_BITMAP_WIDTH.toInt(),
                    (MAX_BITMAP_WIDTH / cropRatio).toInt()
                )
            } else {
                crop(
                    (MAX_BITMAP_HEIGHT * cropRatio).toInt(),
                    MAX_BITMAP_HEIGHT.toInt()
                )
            }
        }
    }

    /**
     * Leaves half a drag line at each edge so the thick lines stay inside the view.
     */
    private val maxCropWidth
        get() = width - dragLineWidth

    private val maxCropHeight
        get() = height - minCropVerticalOffset * 2

    private val simpleLinePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = resources.getDimension(R.dimen.channel_block_crop_simple_line_width)
    }

    private val dragLinePaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = dragLineWidth
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Runs once after the first layout, when the size is known, using the same insets as
        // maxCropWidth and maxCropHeight.
        addOneShotLayoutChangeListener {
            setCropRectConstraints(RectF(
                dragLineWidth / 2, minCropVerticalOffset, widthF - dragLineWidth / 2, heightF - minCropVerticalOffset
            ))
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        cropRect?.let { rect ->
            canvas?.apply {
                drawRect(rect, simpleLinePaint)
                // CENTER SIDE LINES
                drawLine(rect.left, rect.middleY - sideLineLength / 2, rect.left, rect.middleY + sideLineLength / 2, dragLinePaint) // LEFT
                drawLine(rect.middleX - sideLineLength / 2, rect.top, rect.middleX + sideLineLength / 2, rect.top, dragLinePaint) // TOP
                drawLine(rect.right, rect.middleY - sideLineLength / 2, rect.right, rect.middleY + sideLineLength / 2, dragLinePaint) // RIGHT
                drawLine(rect.middleX - sideLineLength / 2, rect.bottom, rect.middleX + sideLineLength / 2, rect.bottom, dragLinePaint) // BOTTOM
                // CORNERS
                // TOP LEFT
                drawLine(rect.left - dragLineWidth / 2, rect.top, rect.left + cornerLineLength, rect.top, dragLinePaint)
                drawLine(rect.left, rect.top, rect.left, rect.top + cornerLineLength, dragLinePaint)
                // TOP RIGHT
                drawLine(rect.right + dragLineWidth / 2, rect.top, rect.right - cornerLineLength, rect.top, dragLinePaint)
                drawLine(rect.right, rect.top, rect.right, rect.top + cornerLineLength, dragLinePaint)
                // BOTTOM RIGHT
                drawLine(rect.right + dragLineWidth / 2, rect.bottom, rect.right - cornerLineLength, rect.bottom, dragLinePaint)
                drawLine(rect.right, rect.bottom, rect.right, rect.bottom - cornerLineLength, dragLinePaint)
                // BOTTOM LEFT
                drawLine(rect.left - dragLineWidth / 2, rect.bottom, rect.left + cornerLineLength, rect.bottom, dragLinePaint)
                drawLine(rect.left, rect.bottom, rect.left, rect.bottom - cornerLineLength, dragLinePaint)
            }
        }
    }
}
