/*
 * Runs a paged channel search for the current query and drives IChannelSearchView with the
 * outcome. Each search gets a fresh paging observable whose emitter is kept, so loadMoreChannels
 * can request the next page. Results come back on the main thread through ChannelSearchSubscriber.
 * Every new search resets or replaces the shared state: the loaded-channel count, the emitter and
 * the subscription handle.
 */
package ru.synetix.mobile.view.start.search.channel

import io.reactivex.rxjava3.core.Emitter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import javax.inject.Inject

import ru.synetix.mobile.App
import ru.synetix.mobile.domain.interactor.ICurrentChannelInteractor
import ru.synetix.mobile.domain.interactor.ISearchInteractor
import ru.synetix.mobile.rx.ObservableSubscriber
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.view.BasePresenter
import ru.synetix.mobile.view.start.search.SearchMapper

class ChannelSearchPresenter : BasePresenter<IChannelSearchView>() {

    @Inject
    lateinit var searchInteractor: ISearchInteractor

    @Inject
    lateinit var currentChannelInteractor: ICurrentChannelInteractor

    init {
        App.interactorComponent.inject(this)
    }

    /**
     * Setting it restarts the search only while a view is attached; a detached presenter keeps the
     * value for afterViewAttached.
     */
    var queryText: String = ""
        set(value) {
            field = value
            if (view != null) {
                updateSearch()
            }
        }
    private var loadedChannelsCount: Int = 0
    /**
     * Stays null until the paging observable is subscribed; until then loadMoreChannels does
     * nothing.
     */
    private var searchPagingEmitter: Emitter<Unit>? = null
    private var searchDisposable: Disposable? = null

    override fun afterViewAttached(attachedView: IChannelSearchView) {
        updateSearch()
        attachedView.onPagingNextClickListener = {
            loadMoreChannels()
        }
        attachedView.setOnStartScrollListener {
            view?.hideKeyboard()
        }
        attachedView.setOnChannelSelectedListener {
            with(view) {
                this?.hideKeyboard()
                this?.openChannelScreen(it.id)
            }
        }
    }

    private fun updateSearch() {
        // An empty query starts no search.
        if (queryText.isNotEmpty()) {
            view?.showProgress()
            // Reset so the next result is treated as a first page and an early failure as a full
            // search error.
            loadedChannelsCount = 0
            val pagingObservable: Observable<Unit> = Observable.create { searchPagingEmitter = it }
            // Cancels the previous query's subscription so its results cannot reach the view.
            searchDisposable?.dispose()
            val searchDisposable = searchInteractor.getChannels(queryText)
                .observeOn(mainThread())
                .map { SearchMapper.getChannelSearchResults(it) }
            this.searchDisposable = searchDisposable.execute(ChannelSearchSubscriber(), pagingObservable)
        }
    }

    private fun loadMoreChannels() {
        searchPagingEmitter?.let {
            view?.showPagingProgress()
            it.onNext(Unit)
        }
    }

    private fun isEmpty(searchResults: ChannelSearchResultsInfo): Boolean {
        return searchResults.count <= 0
    }

    private inner class ChannelSearchSubscriber : ObservableSubscriber<ChannelSearchResultsInfo> {
        override fun onNext(result: ChannelSearchResultsInfo) {
            with(view) {
                this?.let {
                    view?.hidePagingProgress()
                    if (isEmpty(result)) {
                        showEmptyResultsHint()
                    } else {
                        showChannelResultsSection(result.count)
                        // Worked example: with a count of 45 and pages bringing 20, 20 and 5
                        // channels, the total goes 20 and then 40, both below 45, so the next
                        // button appears; at 45 it does not.
                        showChannelSearchResults(loadedChannelsCount == 0, result.channels)
                        loadedChannelsCount += result.channels.size
                        if (loadedChannelsCount < result.count) {
                            view?.showPagingNextBtn()
                        }
                    }
                }
            }
        }

        override fun onError(error: Throwable) {
            // With nothing loaded, the whole screen shows the error; otherwise a bar appears and
            // the next button returns so the page can be requested again.
            if (loadedChannelsCount == 0) {
                view?.showSearchError()
            } else {
                view?.showPagingError()
                view?.showPagingNextBtn()
            }
        }
    }
}
