/*
 * Adds RecyclerView helpers for scrolling to an end or a position, installing scroll listeners
 * from lambdas, and checking whether the list sits at its top or bottom. They rely on lastIndex,
 * which clamps an empty adapter to index 0, and on the LinearLayoutManager visibility queries;
 * layout managers of any other kind make these checks return false or null. A PagerSnapHelper
 * helper turns the current snap view into its adapter position.
 */
package ru.synetix.mobile.util.extension.view

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.scrollToLast(smooth: Boolean = false) {
    // The adapter must already be set, or the not-null assertion throws; an empty adapter yields
    // index 0.
    val lastIndex = adapter!!.lastIndex()
    if (smooth) {
        smoothScrollToPosition(lastIndex)
    } else {
        scrollToPosition(lastIndex)
    }
}

fun RecyclerView.scrollToFirst(smooth: Boolean = false) {
    scrollTo(0, smooth)
}

fun RecyclerView.scrollTo(position: Int, smooth: Boolean = false) {
    if (smooth) {
        smoothScrollToPosition(position)
    } else {
        scrollToPosition(position)
    }
}

fun RecyclerView.setOnScrollListener(listener: (rv: RecyclerView, dx: Int, dy: Int) -> Unit) {
    // Removes every scroll listener on the view, including ones added elsewhere, so the lambda
    // becomes the only one.
    clearOnScrollListeners()
    addOnScrollListener(listener)
}

fun RecyclerView.addOnScrollListener(listener: (rv: RecyclerView, dx: Int, dy: Int) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            listener.invoke(recyclerView, dx, dy)
        }
    })
}

/**
 * Clamps the result at zero: an adapter with 0 items gives itemCount - 1 = -1, which becomes 0,
 * while 5 items give 4.
 */
fun RecyclerView.Adapter<*>.lastIndex(): Int {
    val lastIndex = itemCount - 1
    return if (lastIndex < 0) {
        0
    } else {
        lastIndex
    }
}

fun RecyclerView.scrolledToTop(): Boolean {
    val layoutManager = this.layoutManager ?: return false
    return if (layoutManager is LinearLayoutManager) {
        layoutManager.findFirstCompletelyVisibleItemPosition() == 0
    } else if (layoutManager is GridLayoutManager) {
        layoutManager.findFirstCompletelyVisibleItemPosition() == 0
    } else {
        false
    }
}

fun RecyclerView.scrolledToBottom(): Boolean {
    val layoutManager = this.layoutManager ?: return false
    if (layoutManager is LinearLayoutManager) {
        val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
        // With an empty list the visible position is NO_POSITION (-1) while lastIndex gives 0, so
        // this is false; a null adapter compares as null and is also false.
        if (lastVisible == adapter?.lastIndex()) {
            return true
        }
    } else if (layoutManager is GridLayoutManager) {
        val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
        if (lastVisible == adapter?.lastIndex()) {
            return true
        }
    }
    return false
}

/**
 * Counts items that are only partly visible, unlike scrolledToBottom, and returns null when the
 * layout manager is missing or of another kind.
 */
fun RecyclerView.findLastVisibleItemPosition(): Int? {
    return when (val layoutManager = layoutManager) {
        is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
        is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
        else -> null
    }
}

/**
 * Returns null when there is no layout manager, no snap view, or the snap view has no adapter
 * position.
 */
fun PagerSnapHelper.getCurrentPosition(recyclerView: RecyclerView): Int? {
    val layoutManager = recyclerView.layoutManager ?: return null

    val snapView: View = findSnapView(layoutManager) ?: return null

    val snapPosition = recyclerView.getChildAdapterPosition(snapView)
    return if (snapPosition != RecyclerView.NO_POSITION) snapPosition else null
}
