package ru.synetix.mobile.view.chat.list

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

/**
 * Image span drawn centred on the text line instead of sitting on the baseline, so role and
 * subscriber badges line up with the nickname next to them. getSize also widens the line's
 * ascent and descent when the image is taller than the text.
 */
class VerticalImageSpan(context: Context, bitmap: Bitmap) : ImageSpan(context, bitmap) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val rect = drawable.bounds
        if (fm != null) {
            val fontMetrics = paint.fontMetricsInt
            val fontHeight = fontMetrics.descent - fontMetrics.ascent
            val imageHeight = rect.bottom - rect.top
            // The image's centre is placed on the centre of the font, so half of the extra height
            // goes above the ascent and half below the descent.
            val centerY = fontMetrics.ascent + fontHeight / 2
            fm.ascent = minOf(fontMetrics.ascent, centerY - imageHeight / 2)
            fm.top = fm.ascent
            fm.descent = maxOf(fontMetrics.descent, centerY + imageHeight / 2)
            fm.bottom = fm.descent
        }
        return rect.right
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val image = drawable
        canvas.save()
        val fontMetrics = paint.fontMetricsInt
        // y is the baseline; the image is shifted so its centre meets the centre of the text.
        val transY = y + fontMetrics.descent - (fontMetrics.descent - fontMetrics.ascent) / 2 -
                (image.bounds.bottom - image.bounds.top) / 2
        canvas.translate(x, transY.toFloat())
        image.draw(canvas)
        canvas.restore()
    }
}
