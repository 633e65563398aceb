/*
 * Lists what the presenter asks of the live home view: adding and clearing items, empty and end
 * states, progress, pagination errors, a header for the sorting type, and listeners for scroll,
 * retry, item click and sorting change.
 */
package ru.synetix.mobile.view.start.home.live

import android.view.View
import ru.synetix.mobile.domain.model.ads.AdsBanner
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.view.IView
import ru.synetix.mobile.view.start.home.UiMediaContainer

interface IHomeLiveView : IView {

    fun addLiveMediaContainers(mediaContainers: List<UiMediaContainer>)
    fun clearLiveMediaContainers()

    fun showEmptyListView()
    fun showEndView(showAllListener: () -> Unit)

    fun showAd(adsBanner: AdsBanner)
    /**
     * The presenter reads the arguments as the current last visible position and then the last
     * position, and removes the listener itself after each threshold hit.
     */
    fun setOnScrollListener(listener: (Int, Int) -> Unit)
    fun removeOnScrollListener()

    fun showProgress()
    fun hideProgress()

    fun showPaginationNetworkError()
    fun showPaginationUnhandledError()
    fun setOnPaginationRetryClickListener(listener: () -> Unit)

    fun setOnMediaContainerClickListener(listener: (Long, Long, View) -> Unit)

    fun showArchiveStreamsScreen()

    fun updateLiveHeader(sortingType: StreamSortingType)

    fun showLiveMediaContainersPlaceholders()

    fun setSortingTypeChangeListener(listener: (StreamSortingType) -> Unit)
}
