/*
 * Adds spacing between consecutive items of a linear list, either vertical (the default) or
 * horizontal. The dimension is halved once and applied to both sides of every inner boundary. The
 * leading edge of the first item and the trailing edge of the last item get zero, so the list's
 * outer edges stay flush. A null context gives an offset of zero.
 */
package ru.synetix.mobile.view.common.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class ItemOffsetDecoration(
    context: Context?,
    @DimenRes itemOffsetId: Int,
    val orientation: Int = RecyclerView.VERTICAL
) : RecyclerView.ItemDecoration() {

    /**
     * A 16px dimension gives itemOffset 8, so two neighbours add 8 + 8 = 16 between them. A 15px
     * dimension rounds down to 7 on each side.
     */
    private val itemOffset = (context?.resources?.getDimensionPixelSize(itemOffsetId) ?: DEFAULT_OFFSET) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val position = parent.getChildAdapterPosition(view)
        // Requires an attached adapter; the !! throws if there is none. With a single item,
        // position 0 is also the last position, so both offsets are zero.
        val lastPosition = parent.adapter!!.itemCount - 1

        val offsetStart = if (position == FIRST_POSITION) 0 else itemOffset
        val offsetEnd = if (position == lastPosition) 0 else itemOffset
        // An orientation other than HORIZONTAL or VERTICAL leaves outRect as the superclass set
        // it.
        when (orientation) {
            RecyclerView.HORIZONTAL -> {
                outRect.set(
                    if (isRtl) offsetEnd else offsetStart,
                    0,
                    if (!isRtl) offsetEnd else offsetStart,
                    0
                )
            }
            RecyclerView.VERTICAL -> outRect.set(0, offsetStart, 0, offsetEnd)
        }
    }

    companion object {
        private const val DEFAULT_OFFSET = 0
        private const val FIRST_POSITION = 0
    }
}
