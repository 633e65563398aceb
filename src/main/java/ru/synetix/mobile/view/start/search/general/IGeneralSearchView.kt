/*
 * Declares what a search screen's view must do to show search results split into live, archive,
 * channel and game sections, each shown with its own section call and results call. Progress,
 * empty-result and error states have their own calls. The view reports user actions back through
 * listener lambdas registered with the set-listener methods, and it also exposes navigation calls
 * that open the channel, stream or game screen by id.
 */
package ru.synetix.mobile.view.start.search.general

import android.view.View
import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.view.IView
import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.start.search.stream.SearchMediaContainerPreviewInfo
import ru.synetix.mobile.view.start.search.stream.archive.SearchArchiveMediaContainerPreviewInfo

interface IGeneralSearchView: IView {

    /**
     * The listener gets both the selected item and a View, and openStreamScreen accepts a nullable
     * View, so a caller can pass that View along as the shared view.
     */
    fun setOnLiveSelectedListener(listener: (SearchMediaContainerPreviewInfo, View) -> Unit)
    fun showEmptyResultsHint()
    fun showProgress()
    fun showLiveResultsSection(resultsCount: Int)
    fun showLiveSearchResults(streams: List<SearchMediaContainerPreviewInfo>)
    fun setOnArchiveSelectedListener(listener: (SearchArchiveMediaContainerPreviewInfo, View) -> Unit)
    fun showArchiveResultsSection(resultsCount: Int)
    fun showArchiveSearchResults(streams: List<SearchArchiveMediaContainerPreviewInfo>)
    fun showChannelResultsSection(resultsCount: Int)
    fun showChannelSearchResults(channels: List<ChannelInfo>)
    /**
     * Unlike the other section calls, this one takes no results count.
     */
    fun showGameResultsSection()
    fun showGameSearchResults(games: List<Game>)
    fun hideKeyboard()
    fun setOnStartScrollListener(listener: () -> Unit)
    fun showStreamAllButton(onClickListener: () -> Unit)
    fun showChannelAllButton(onClickListener: () -> Unit)
    fun showSearchError()
    fun setOnChannelSelectedListener(listener: (ChannelInfo) -> Unit)
    /**
     * Game selection delivers only a Long, while channel selection delivers the whole ChannelInfo.
     */
    fun setOnGameSelectedListener(listener: (Long) -> Unit)
    fun openChannelScreen(channelId: Long)
    fun openStreamScreen(mediaContainerId: Long, channelId: Long, sharedView: View?)
    fun openGameScreen(gameId: Long)
}
