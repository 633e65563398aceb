/*
 * Gives each single-span cell of a GridLayoutManager grid a full offset on the outer edges of its
 * row and half an offset toward its neighbours, so two adjacent halves add up to one whole gap.
 * The offset is read from a dimension resource once, at construction. getItemOffsets looks up the
 * item's span index and span size, then swaps left and right in right-to-left layouts. Any other
 * layout manager gets only the superclass offsets.
 */
package ru.synetix.mobile.view.common.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridItemOffsetDecoration(context: Context, @DimenRes itemOffsetId: Int) :
    RecyclerView.ItemDecoration() {

    val offset = context.resources.getDimensionPixelOffset(itemOffsetId)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL

        (parent.layoutManager as? GridLayoutManager)?.let { layoutManager ->
            val viewHolder = parent.getChildViewHolder(view)
            // When the holder has no adapter position (NO_POSITION), its old position is used for
            // the span lookup instead.
            val position =
                if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
                    viewHolder.adapterPosition
                } else {
                    viewHolder.oldPosition
                }

            val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(
                position,
                layoutManager.spanCount
            )
            val itemSpanSize = layoutManager.spanSizeLookup.getSpanSize(position)

            // Items spanning several columns keep the offsets set so far
            if (itemSpanSize > 1) return

            val isStart = spanIndex == 0
            val isEnd = spanIndex == (layoutManager.spanCount - 1)

            // With offset 16 and spanCount 3, span 0 gets start 16 and end 8, span 1 gets 8 and 8,
            // and span 2 gets 8 and 16. With spanCount 1 both flags are true, so the cell gets 16
            // on each side. An odd offset such as 15 gives halves of 7.
            val startOffset = if (isStart) offset else offset / 2
            val endOffset = if (isEnd) offset else offset / 2

            // In a right-to-left layout the start side is on the right, so the start and end
            // offsets trade places between left and right.
            outRect.set(
                if (isRtl) endOffset else startOffset,
                offset / 2,
                if (!isRtl) endOffset else startOffset,
                offset / 2
            )
        }
    }
}
