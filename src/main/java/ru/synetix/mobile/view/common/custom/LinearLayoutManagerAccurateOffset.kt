package ru.synetix.mobile.view.common.custom

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager whose vertical scroll offset is exact for items of different heights.
 * The stock one estimates it from the average item size, which jumps while scrolling; here the
 * heights of laid out items are remembered by position and summed.
 */
class LinearLayoutManagerAccurateOffset(context: Context?) : LinearLayoutManager(context) {

    private val childHeights = mutableMapOf<Int, Int>()

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val position = getPosition(child)
            if (position != RecyclerView.NO_POSITION) {
                childHeights[position] = getDecoratedMeasuredHeight(child)
            }
        }
    }

    override fun onItemsChanged(recyclerView: RecyclerView) {
        super.onItemsChanged(recyclerView)
        childHeights.clear()
    }

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) return 0
        val firstChild = getChildAt(0) ?: return 0
        val firstPosition = getPosition(firstChild)
        var offset = -getDecoratedTop(firstChild) + paddingTop
        for (position in 0 until firstPosition) {
            offset += childHeights[position] ?: 0
        }
        return offset
    }
}
