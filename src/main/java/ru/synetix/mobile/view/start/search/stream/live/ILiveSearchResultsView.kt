/*
 * Contract for showing paged live stream search results: it takes each page, toggles paging
 * progress or a next-page button, and exposes callbacks for that button and for a chosen stream.
 */
package ru.synetix.mobile.view.start.search.stream.live

import android.view.View
import ru.synetix.mobile.view.start.search.stream.SearchMediaContainerPreviewInfo

interface ILiveSearchResultsView {
    fun showLiveSearchResults(isFirstPage: Boolean, streams: List<SearchMediaContainerPreviewInfo>)
    fun showLivePagingProgress()
    fun hideLivePagingProgress()
    fun showLivePagingNextBtn()
    var onLivePagingClickListener: (() -> Unit)?
    fun setOnLiveSelectedListener(listener: (SearchMediaContainerPreviewInfo, View) -> Unit)
}
