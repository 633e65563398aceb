/*
 * Draws several bitmaps side by side into one new ARGB_8888 bitmap. Each source is centred in a
 * slot bitmapWidth wide, and divider bars of dividerColor are drawn between slots. The shared
 * paint is used only to fill the dividers.
 */
package ru.synetix.mobile.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt

object BitmapUtil {
    
    private val paint = Paint()
    
    fun combineBitmapsHorizontal(
        bitmaps: List<Bitmap>,
        bitmapWidth: Int,
        height: Int,
        @ColorInt dividerColor: Int,
        dividerWidth: Int
    ): Bitmap {
        // For example, 3 bitmaps 100 wide with 2-pixel dividers give 3*100 + 2*2 = 304. At least
        // one bitmap is expected.
        val platesCombinedBitmap = Bitmap.createBitmap(
            bitmapWidth * bitmaps.size + dividerWidth * (bitmaps.size - 1),
            height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(platesCombinedBitmap)
        var lastWidth = 0F
        // With integer halving, a 60-wide bitmap in a slot starting at 102 is drawn at x = 102 +
        // 50 - 30 = 122.
        bitmaps.forEachIndexed { index, _bitmap ->
            canvas.drawBitmap(
                _bitmap,
                lastWidth + bitmapWidth / 2 - _bitmap.width / 2,
                (height / 2 - _bitmap.height / 2).toFloat(),
                null
            )
            lastWidth += bitmapWidth
            // No divider is drawn after the last slot, which matches the width computed above.
            if (index < bitmaps.lastIndex) {
                paint.color = dividerColor
                canvas.drawRect(
                    lastWidth,
                    0f,
                    lastWidth + dividerWidth,
                    height.toFloat(),
                    paint
                )
                lastWidth += dividerWidth
            }
        }
        return platesCombinedBitmap
    }
}
