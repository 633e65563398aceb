/*
 * Replaces every pixel that exactly matches one ARGB color, alpha included, with another color in
 * place. All pixels are copied out, matches are swapped, and the array is written back.
 */
package ru.synetix.mobile.util.view

import android.graphics.Bitmap
import androidx.annotation.ColorInt

/**
 * ARGB colors are supposed.
 */
fun Bitmap.replaceColor(
    @ColorInt sourceColor: Int,
    @ColorInt targetColor: Int
) {
    require(isMutable) { "Bitmap is not mutable. It must be mutable or else this method won't work." }
    val size = width * height
    val pixels = IntArray(size)
    getPixels(pixels, 0, width, 0, 0, width, height)
    for (i in 0 until size) {
        if (pixels[i] == sourceColor) {
            pixels[i] = targetColor
        }
    }
    setPixels(pixels, 0, width, 0, 0, width, height)
}
