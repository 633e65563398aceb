/*
 * Declares what a game screen view must support: showing game info, live and archive section
 * headers for a sort type, full or appended media container lists, placeholders, progress, refresh
 * and error states, plus scroll tracking.
 */
package ru.synetix.mobile.view.game.game

import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.view.IView
import ru.synetix.mobile.view.start.home.UiMediaContainer

interface IGameView : IView {

    fun showGameInfo(game: Game)

    fun updateLiveHeader(sortingType: StreamSortingType)

    fun updateArchiveHeader(sortingType: StreamSortingType)

    fun showMediaContainers(mediaContainers: List<UiMediaContainer>)

    fun addMediaContainers(mediaContainers: List<UiMediaContainer>)

    fun showLivePlaceholders()

    fun showArchivePlaceholders()

    fun hideProgress()

    fun showProgress()

    fun showEmptyListView()

    fun showRefresh()

    fun hideRefresh()

    fun getScrollPosition(): Int

    fun setOnScrollListener(listener: (Int, Int) -> Unit)

    fun removeOnScrollListener()

    /**
     * Takes the live and archive lists separately, together with a position such as one returned
     * by getScrollPosition.
     */
    fun restoreMediaContainers(live: List<UiMediaContainer.Live>,
                               archive: List<UiMediaContainer.Archive>,
                               scrollPosition: Int)

    fun showPaginationNetworkError()

    fun showPaginationUnhandledError()

}
