/*
 * Runs a combined search screen: a query, set before or after the view attaches, starts a request
 * through the search interactor, and the mapped result is pushed to the view section by section,
 * or as an empty hint or an error. The query and the two "all" button listeners can be assigned
 * early, and their setters reach the view only while one is attached. afterViewAttached replays
 * that stored state and wires item clicks to analytics, keyboard hiding and navigation. One
 * disposable field tracks the running search, so each new query disposes the previous request
 * before starting its own.
 */
package ru.synetix.mobile.view.start.search.general

import io.reactivex.rxjava3.disposables.Disposable

import javax.inject.Inject

import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.interactor.ISearchInteractor
import ru.synetix.mobile.rx.SingleSubscriber
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.view.BasePresenter
import ru.synetix.mobile.view.start.search.SearchMapper

class GeneralSearchPresenter : BasePresenter<IGeneralSearchView>() {

    @Inject
    lateinit var searchInteractor: ISearchInteractor

    /**
     * While no view is attached the value is only stored, and afterViewAttached later runs the
     * search for it.
     */
    var queryText: String = ""
        set(value) {
            field = value
            if (view != null) updateSearch()
        }

    private var searchDisposable: Disposable? = null

    /**
     * Pending listener for the channel "all" button. After delivery it is null again, so showing
     * the button again needs a fresh assignment.
     */
    var onChannelAllBtnClickListener: (() -> Unit)? = null
        set(value) {
            field = value
            if (view != null) updateOnChannelAllBtnClickListener()
        }

    var onStreamAllBtnClickListener: (() -> Unit)? = null
        set(value) {
            field = value
            if (view != null) updateOnStreamAllBtnClickListener()
        }

    init {
        // Fills the lateinit searchInteractor, which updateSearch reads, so this must run before
        // any search starts.
        App.interactorComponent.inject(this)
    }

    override fun afterViewAttached(attachedView: IGeneralSearchView) {
        // Replays what was set before the view existed: the stored query and any pending button
        // listeners.
        updateSearch()
        updateOnChannelAllBtnClickListener()
        updateOnStreamAllBtnClickListener()
        with(attachedView) {
            setOnLiveSelectedListener { mediaContainer, sharedView ->
                Analytics.Stream.reportStreamScreenShown(
                    mediaContainer.channelId,
                    Analytics.Stream.Status.LIVE,
                    Analytics.Stream.OpenedFrom.SEARCH
                )
                // The click reads the presenter's current view when it happens, not attachedView,
                // so nothing is done if no view is set then.
                view?.hideKeyboard()
                view?.openStreamScreen(mediaContainer.id, mediaContainer.channelId, sharedView)
            }
            setOnArchiveSelectedListener { mediaContainer, sharedView ->
                Analytics.Stream.reportStreamScreenShown(
                    mediaContainer.channelId,
                    Analytics.Stream.Status.ARCHIVE,
                    Analytics.Stream.OpenedFrom.SEARCH
                )
                view?.hideKeyboard()
                view?.openStreamScreen(mediaContainer.id, mediaContainer.channelId, sharedView)
            }
            setOnGameSelectedListener { gameId ->
                Analytics.Search.reportSearchGameClicked()
                view?.hideKeyboard()
                view?.openGameScreen(gameId)
            }
            setOnChannelSelectedListener { channel ->
                view?.hideKeyboard()
                view?.openChannelScreen(channel.id)
            }
            setOnStartScrollListener { view?.hideKeyboard() }
        }
    }

    private fun updateSearch() {
        // An empty query starts no request and leaves any earlier request and results untouched.
        if (queryText.isNotEmpty()) {
            view?.showProgress()
            // Typing "ab" then "abc" disposes the "ab" request before the "abc" one is made.
            searchDisposable?.dispose()
            // observeOn comes before map, so SearchMapper also runs on the main thread.
            searchDisposable = searchInteractor.getGeneralSearchResult(queryText)
                .observeOn(mainThread())
                .map(SearchMapper::getGeneralSearchResults)
                .execute(GeneralSearchSubscriber())
        }
    }

    // The listener is handed to the view once and then cleared
    private fun updateOnChannelAllBtnClickListener() {
        onChannelAllBtnClickListener?.let {
            view?.showChannelAllButton(it)
            // This assignment goes through the setter, whose repeated update call finds null and
            // does nothing.
            onChannelAllBtnClickListener = null
        }
    }

    private fun updateOnStreamAllBtnClickListener() {
        onStreamAllBtnClickListener?.let {
            view?.showStreamAllButton(it)
            onStreamAllBtnClickListener = null
        }
    }

    /**
     * Sections are shown in the order games, live, channels, archive, and each appears only when
     * it is not empty.
     */
    private inner class GeneralSearchSubscriber : SingleSubscriber<GeneralSearchResultsInfo> {
        override fun onSuccess(result: GeneralSearchResultsInfo) {
            // A result arriving after the view is gone is dropped.
            view?.let { view ->
                if (isEmpty(result)) {
                    view.showEmptyResultsHint()
                } else {
                    if (!isGamesEmpty(result)) {
                        // The games section header gets no count, unlike the other three.
                        view.showGameResultsSection()
                        view.showGameSearchResults(result.gameResult.games)
                    }
                    if (!isLiveEmpty(result)) {
                        view.showLiveResultsSection(result.liveResult.count)
                        view.showLiveSearchResults(result.liveResult.mediaContainers)
                    }
                    if (!isChannelsEmpty(result)) {
                        view.showChannelResultsSection(result.channelResult.count)
                        view.showChannelSearchResults(result.channelResult.channels)
                    }
                    if (!isArchiveEmpty(result)) {
                        view.showArchiveResultsSection(result.archiveResult.count)
                        view.showArchiveSearchResults(result.archiveResult.streams)
                    }
                }
            }
        }

        override fun onError(error: Throwable) {
            // An exception thrown by the mapper also arrives here, since RxJava map turns it into
            // an error.
            view?.showSearchError()
        }
    }

    /**
     * Only all four sections empty gives the hint; with 0 games and 3 live streams just the live
     * section is shown.
     */
    private fun isEmpty(results: GeneralSearchResultsInfo) =
        isGamesEmpty(results) && isLiveEmpty(results) && isArchiveEmpty(results) && isChannelsEmpty(results)

    /**
     * Either test is enough: a count of 5 with an empty games list still counts as empty.
     */
    private fun isGamesEmpty(results: GeneralSearchResultsInfo) =
        results.gameResult.count <= 0 ||
                results.gameResult.games.isEmpty()

    private fun isLiveEmpty(results: GeneralSearchResultsInfo) =
        results.liveResult.count <= 0 ||
                results.liveResult.mediaContainers.isEmpty()

    private fun isChannelsEmpty(results: GeneralSearchResultsInfo) =
        results.channelResult.count <= 0 ||
                results.channelResult.channels.isEmpty()

    private fun isArchiveEmpty(results: GeneralSearchResultsInfo) =
        results.archiveResult.count <= 0 ||
                results.archiveResult.streams.isEmpty()

}
