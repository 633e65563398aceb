/*
 * Declares what a presenter can ask the archived-streams screen to do. It covers progress and
 * errors, media containers added page by page with a first-page flag, placeholders and an end
 * marker, separate refresh and paging errors, a scroll listener that drives paging, and the
 * section header for the current sorting.
 */
package ru.synetix.mobile.view.start.home.archive

import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.view.IView
import ru.synetix.mobile.view.common.error.BaseErrorFragment
import ru.synetix.mobile.view.start.home.UiMediaContainer

interface IArchiveStreamsView : IView {
    fun showError(errorFragment: BaseErrorFragment)
    fun hideProgress()
    fun showProgress()

    fun showMediaContainers(mediaContainers: List<UiMediaContainer>, isFirstPage: Boolean)
    fun showStreamsEndItem()
    fun showPlaceholders()

    fun showRefreshNetworkError()
    fun showRefreshUnhandledError(throwable: Throwable)
    fun showPagingNetworkError()
    fun showPagingUnhandledError(throwable: Throwable)

    fun removeOnScrollListener()
    fun setOnScrollListener(listener: (visibleItemCount: Int, lastVisibleItem: Int) -> Unit)

    fun updateSectionHeader(sortingType: StreamSortingType)
}
