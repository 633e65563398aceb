/*
 * Renders a drawable into a new ARGB_8888 bitmap, and sets integer bounds from a RectF.
 */
package ru.synetix.mobile.util.extension

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(
    width: Int = intrinsicWidth,
    height: Int = intrinsicHeight
): Bitmap? {
    // For a different size, a copy from constantState is drawn, and null is returned when there is
    // none.
    val bitmapDrawable = if (width != intrinsicWidth || height != intrinsicHeight) {
        val drawableCopy = constantState?.newDrawable() ?: return null
        drawableCopy.setBounds(0, 0, width, height)
        drawableCopy
    } else {
        this
    }

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    // Bounds are restored after drawing, so the caller's layout of this drawable is left as it
    // was.
    val oldBounds = bitmapDrawable.copyBounds()
    bitmapDrawable.setBounds(0, 0, width, height)
    bitmapDrawable.draw(Canvas(bitmap))
    bitmapDrawable.setBounds(oldBounds)

    return bitmap
}

fun Drawable.setBounds(rect: RectF) {
    // toInt truncates, so 10.9 becomes 10.
    setBounds(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
}
