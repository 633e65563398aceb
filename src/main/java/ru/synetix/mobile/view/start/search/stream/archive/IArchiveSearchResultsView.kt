/*
 * Contract for the archive results list: it receives pages of results, reports which result was
 * selected, and switches the paging footer between a next button and a progress indicator.
 */
package ru.synetix.mobile.view.start.search.stream.archive

import android.view.View

interface IArchiveSearchResultsView {

    var onArchivePagingClickListener: (() -> Unit)?

    fun setOnArchiveSelectedListener(listener: (SearchArchiveMediaContainerPreviewInfo, View) -> Unit)

    fun showArchiveSearchResults(isFirstPage: Boolean, mediaContainers: List<SearchArchiveMediaContainerPreviewInfo>)

    fun showArchivePagingProgress()
    fun hideArchivePagingProgress()
    fun showArchivePagingNextBtn()

}
