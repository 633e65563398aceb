/*
 * Data source that adds a footer at the end of a paginated list for loading, network errors or
 * other errors. Each show method removes the states that conflict with it before adding its own
 * item.
 */
package ru.synetix.mobile.view.common.adapter.pagination

import ru.synetix.mobile.view.common.adapter.delegate2.DataSource

open class PaginationDataSource : DataSource() {

    /**
     * Single instances are reused so that removeItem can find the exact object added earlier.
     */
    private val historyProgressBarItem = ProgressBarView.Item()

    private val networkErrorItem = PaginationNetworkErrorView.Item()

    private val unhandledErrorItem = PaginationUnhandledErrorView.Item()

    fun showHistoryProgressBar() {
        // Clears any error footer first so it is not shown next to the spinner.
        removeItem(networkErrorItem)
        removeItem(unhandledErrorItem)

        addItem(historyProgressBarItem)
    }

    fun hideHistoryProgressBar() {
        removeItem(historyProgressBarItem)
    }

    fun showHistoryPaginationNetworkError() {
        removeItem(historyProgressBarItem)

        addItem(networkErrorItem)
    }

    fun showHistoryPaginationUnhandledError() {
        removeItem(historyProgressBarItem)
        addItem(unhandledErrorItem)
    }
    
}
