package ru.synetix.mobile.view.common.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.synetix.mobile.R

/**
 * Spacing for lists of stream cards. On phones the list is linear and every card fills the width,
 * so nothing is added. On tablets the list is a grid: single-span cells (the stream cards) get
 * R.dimen.padding_16 at the screen edges, half of it between columns and a gap below; rows that
 * span the whole width (headers, sections, errors) keep their own layout.
 */
class StreamListItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val offset = context.resources.getDimensionPixelOffset(R.dimen.padding_16)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val holder = parent.getChildViewHolder(view) ?: return
        val position = if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            holder.adapterPosition
        } else {
            holder.oldPosition
        }
        if (position == RecyclerView.NO_POSITION) return

        val spanCount = layoutManager.spanCount
        val lookup = layoutManager.spanSizeLookup
        if (lookup.getSpanSize(position) >= spanCount) return

        val spanIndex = lookup.getSpanIndex(position, spanCount)
        val isStart = spanIndex == 0
        val isEnd = spanIndex + lookup.getSpanSize(position) == spanCount
        val startOffset = if (isStart) offset else offset / 2
        val endOffset = if (isEnd) offset else offset / 2
        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL

        outRect.set(
            if (isRtl) endOffset else startOffset,
            0,
            if (isRtl) startOffset else endOffset,
            offset
        )
    }
}
