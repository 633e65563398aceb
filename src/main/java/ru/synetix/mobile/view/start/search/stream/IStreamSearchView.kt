/*
 * Declares a stream-only search view that combines the live and archive result views with
 * progress, empty, error and keyboard control, plus navigation to a stream screen.
 */
package ru.synetix.mobile.view.start.search.stream

import android.view.View
import ru.synetix.mobile.view.IView
import ru.synetix.mobile.view.start.search.stream.archive.IArchiveSearchResultsView
import ru.synetix.mobile.view.start.search.stream.live.ILiveSearchResultsView

interface IStreamSearchView: IView, ILiveSearchResultsView, IArchiveSearchResultsView {

    fun hideKeyboard()

    fun showEmptyResultsHint()
    fun showProgress()
    fun showLiveResultsSection(resultsCount: Int)
    fun showArchiveResultsSection(resultsCount: Int)
    fun setOnStartScrollListener(listener: () -> Unit)
    fun showSearchError()
    /**
     * Kept apart from showSearchError, so a failed page load can be shown differently from a
     * failed search.
     */
    fun showPagingError()
    fun openStreamScreen(mediaContainerId: Long, channelId: Long, sharedView: View?)
}
