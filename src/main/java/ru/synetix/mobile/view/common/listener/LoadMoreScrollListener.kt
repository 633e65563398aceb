/*
 * Scroll listener that runs the supplied callback when a scroll state change finds the last item
 * visible. It only fires when the list holds more than one item.
 */
package ru.synetix.mobile.view.common.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener(
        private val loadMoreListener: () -> Unit
) : RecyclerView.OnScrollListener() {

    private var isEndReached = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val itemCount = layoutManager.itemCount
        val position = layoutManager.findLastVisibleItemPosition()
        // At the end of the list the flag alternates. With 20 items and last visible position 19,
        // the first state change fires the callback, the next clears the flag, and the third fires
        // again.
        isEndReached = !isEndReached && position + 1 == itemCount
        if (itemCount > 1 && isEndReached) {
            loadMoreListener()
        }
    }
}
