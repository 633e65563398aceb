/*
 * Shows a drag-and-zoom image under a fixed square crop area as wide as the view and centred
 * vertically. The crop area is set once, on the first layout, and also becomes the constraint for
 * moving the image. On every layout change a bitmap the size of the view is redrawn with a dashed
 * circle and a scissors icon, and onDraw paints it over the image. The first matrix makes the
 * image's shorter side match the view width, and crop asks the base class for a 300 by 300 result.
 */
package ru.synetix.mobile.view.settings.channel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.addOneShotLayoutChangeListener
import ru.synetix.mobile.util.extension.view.getColorByRes
import ru.synetix.mobile.util.extension.view.heightF
import ru.synetix.mobile.util.extension.view.widthF
import ru.synetix.mobile.view.common.custom.DragZoomImageView

class CropAvatarImageView : DragZoomImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    companion object {
        private const val MAX_EDGE_SIZE = 300
    }

    /**
     * Only dragging and zooming are enabled among the base class features.
     */
    override val enabledFeatures: Array<Feature> = arrayOf(Feature.DRAG, Feature.ZOOM)

    override val maxZoom: Float = 4f
    override val cornerRadius: Float = resources.getDimension(R.dimen.default_radius_tiny)

    var bitmap: Bitmap? = null

    private val paint = Paint()

    private val dashLinePaint = Paint().apply {
        color = context.getColorByRes(R.color.white)
        style = Paint.Style.STROKE
        val width = resources.getDimension(R.dimen.avatar_editor_dash_width)
        val gap = resources.getDimension(R.dimen.avatar_editor_dash_height)
        // Dashes and gaps both use the dash-width dimension; the second dimension is passed as the
        // phase offset.
        pathEffect = DashPathEffect(floatArrayOf(width, width), gap)
    }

    private val scissorsDrawable = context.getDrawable(R.drawable.ic_scissors)!!

    init {
        // Square crop area of view width, centered vertically
        addOneShotLayoutChangeListener {
            // Example: in a 1080x1920 view the top is (1920-1080)/2 = 420, so the rect is 0,420 to
            // 1080,1500.
            cropRect = RectF(0f, (heightF - widthF) / 2, widthF, (heightF - widthF) / 2 + widthF)
            // A copy is passed so the constraint is a separate RectF from cropRect.
            setCropRectConstraints(RectF(cropRect))
        }
        // The overlay bitmap is rebuilt at the new size after each layout, so it always matches
        // the view.
        addOnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            bitmap = Bitmap.createBitmap(right - left, bottom - top, Bitmap.Config.ARGB_8888)
            val circleCanvas = Canvas(bitmap!!)
            drawDecoration(circleCanvas)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The bitmap is null until the first layout, and then only the image is drawn.
        if (bitmap != null && canvas != null) {
            canvas.drawBitmap(bitmap!!, 0f, 0f, paint)
        }
    }

    /**
     * Needs cropRect, so it must not be read before the first layout. Example in a 1080x1920 view:
     * a 500x1000 image gets scale 2.16 and translationY (1920-2160)/2 = -120; a 1000x500 image
     * gets scale 2.16, translationX -(2160-1080)/2 = -540 and translationY 420, the crop top.
     */
    override val initialMatrixValues: MatrixValues get() {
        val value = MatrixValues()
        if (this.drawable.intrinsicWidth <= this.drawable.intrinsicHeight) {
            value.scale = widthF / drawable.intrinsicWidth
            value.translationX = 0f
            value.translationY = (heightF - drawable.intrinsicHeight * value.scale) / 2
        } else {
            value.scale = widthF / drawable.intrinsicHeight
            value.translationX = -(drawable.intrinsicWidth * value.scale - widthF) / 2
            value.translationY = (heightF - cropRect!!.height()) / 2
        }
        return value
    }

    override fun crop(): Bitmap? = crop(MAX_EDGE_SIZE, MAX_EDGE_SIZE)

    fun drawDecoration(canvas: Canvas) {
        // The circle is inscribed in the square crop area: it sits at the view centre with a
        // radius of half the width.
        canvas.drawCircle(widthF / 2, heightF / 2, widthF / 2, dashLinePaint)

        val scissorsLeft = (width - scissorsDrawable.intrinsicWidth) / 2
        // Integer maths centres the icon horizontally and puts its middle on the crop square's
        // bottom edge; for 1920 height, 1080 width and a 48 px icon the top is 1500-24 = 1476.
        val scissorsTop =
            height - ((height - width) / 2) - scissorsDrawable.intrinsicHeight / 2
        scissorsDrawable.setBounds(
            scissorsLeft,
            scissorsTop,
            scissorsLeft + scissorsDrawable.intrinsicWidth,
            scissorsTop + scissorsDrawable.intrinsicHeight
        )
        scissorsDrawable.draw(canvas)
    }
}
