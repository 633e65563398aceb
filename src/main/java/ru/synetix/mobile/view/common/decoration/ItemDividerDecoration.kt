/*
 * Draws a horizontal bar between each pair of adjacent visible children of a RecyclerView, with a
 * colour and thickness read from resources once, at construction. The bar is drawn in onDraw,
 * beneath the item views, and runs across the parent's width inside its left and right padding.
 */
package ru.synetix.mobile.view.common.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class ItemDividerDecoration(
    context: Context,
    @ColorRes colorRes: Int,
    @DimenRes heightRes: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = ContextCompat.getColor(context, colorRes) }
    private val height = context.resources.getDimensionPixelSize(heightRes)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val start = parent.paddingLeft.toFloat()
        val end = (parent.width - parent.paddingRight).toFloat()

        // Stops one short of the last child, so n visible children get n−1 bars, and zero or one
        // child gets none.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val nextChild = parent.getChildAt(i + 1)
            // The bar's top sits at the middle of the gap: a child bottom of 100 and a next top of
            // 120 give y = 110, and the bar fills 110 to 110 + height.
            val y = child.bottom + ((nextChild.top - child.bottom) / 2).toFloat()
            c.drawRect(start, y, end, y + height, paint)
        }
    }
}
