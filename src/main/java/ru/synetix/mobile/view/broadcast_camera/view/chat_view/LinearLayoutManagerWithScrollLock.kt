/*
 * A linear layout manager whose vertical scrolling can be switched off at runtime.
 */
package ru.synetix.mobile.view.broadcast_camera.view.chat_view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutManagerWithScrollLock(
    context: Context,
    @RecyclerView.Orientation orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {
    var enableVerticalScroll: Boolean = true

    /**
     * RecyclerView asks this before scrolling, so vertical drags are ignored while the flag is
     * false.
     */
    override fun canScrollVertically(): Boolean = enableVerticalScroll
}
