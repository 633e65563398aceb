/*
 * Adds two loading rows to DelegateAdapter: a history bar appended at the end and a gap bar
 * inserted at the front. It keeps gapProgressBarItemPosition in step through the insert and remove
 * hooks, so addBeforeGapProgressBar inserts at that tracked index.
 */
package ru.synetix.mobile.view.common.adapter.delegate

import androidx.recyclerview.widget.RecyclerView

open class PaginationAdapter : DelegateAdapter() {

    /**
     * These are two separate instances with one view type, and ProgressBarItem does not override
     * equals, so removeItem can tell them apart.
     */
    private val historyProgressBarItem = ProgressBarItem(PROGRESS_BAR_VIEW_TYPE).get()
    private val gapProgressBarItem = ProgressBarItem(PROGRESS_BAR_VIEW_TYPE).get()

    private var gapProgressBarItemPosition = NO_PROGRESS_BAR


    fun showHistoryProgressBar() = addItem(historyProgressBarItem)
    fun showGapProgressBar() {
        // Set to 0 first, so the hook that addItem triggers sees 0 <= 0 and moves it to 1, the
        // index just after the bar.
        gapProgressBarItemPosition = 0
        addItem(0, gapProgressBarItem)
    }

    fun hideHistoryProgressBar() = removeItem(historyProgressBarItem)
    fun hideGapProgressBar() = removeItem(gapProgressBarItem)

    fun addBeforeGapProgressBar(items: List<DelegateItem<RecyclerView.ViewHolder>>) {
        addItems(gapProgressBarItemPosition, items)
    }

    override fun onItemsInserted(position: Int, count: Int) {
        if (position <= gapProgressBarItemPosition) gapProgressBarItemPosition += count
        super.onItemsInserted(position, count)
    }

    override fun onItemsRemoved(position: Int, count: Int) {
        if (position < gapProgressBarItemPosition) gapProgressBarItemPosition -= count
        super.onItemsRemoved(position, count)
    }

    companion object {
        private const val PROGRESS_BAR_VIEW_TYPE = -101
        private const val NO_PROGRESS_BAR = -1
    }
}
