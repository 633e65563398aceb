package ru.synetix.mobile.view.start.search.stream

import io.reactivex.rxjava3.core.Emitter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import javax.inject.Inject

import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.interactor.ISearchInteractor
import ru.synetix.mobile.rx.ObservableSubscriber
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.view.BasePresenter
import ru.synetix.mobile.view.start.search.SearchMapper
import ru.synetix.mobile.view.start.search.stream.archive.ArchiveSearchResultsInfo
import ru.synetix.mobile.view.start.search.stream.live.LiveSearchResultsInfo

class StreamSearchPresenter : BasePresenter<IStreamSearchView>() {

    /**
     * Running totals of items already handed to the view; zero means the next page replaces the
     * list instead of being appended, and comparing them with the reported count decides whether a
     * next-page button is shown.
     */
    private var liveLoadedCount = 0
    private var archiveLoadedCount = 0
    /**
     * Each emitter is captured inside Observable.create only when the paging observable is
     * subscribed; while it is null, the matching load-more click does nothing.
     */
    private var livePagingEmitter: Emitter<Unit>? = null
    private var archivePagingEmitter: Emitter<Unit>? = null
    private var liveSearchDisposable: Disposable? = null
    private var archiveSearchDisposable: Disposable? = null
    /**
     * Set by the live subscriber so the archive subscriber can tell whether both sections came
     * back empty before showing the empty-results hint.
     */
    private var liveResultsIsEmpty = false

    @Inject
    lateinit var searchInteractor: ISearchInteractor

    /**
     * Assigning a query restarts the live search only while a view is attached; otherwise
     * afterViewAttached picks the stored text up later.
     */
    var queryText: String = ""
        set(value) {
            field = value
            if (view != null) {
                updateLiveSearch()
            }
        }

    init {
        App.interactorComponent.inject(this)
    }

    override fun afterViewAttached(attachedView: IStreamSearchView) {
        updateLiveSearch()
        attachedView.onLivePagingClickListener = { loadMoreLive() }
        attachedView.onArchivePagingClickListener = { loadMoreArchive() }
        attachedView.setOnLiveSelectedListener { mediaContainer, sharedView ->
            Analytics.Stream.reportStreamScreenShown(
                mediaContainer.channelId,
                Analytics.Stream.Status.LIVE,
                Analytics.Stream.OpenedFrom.SEARCH
            )
            this.view?.hideKeyboard()
            this.view?.openStreamScreen(mediaContainer.id, mediaContainer.channelId, sharedView)
        }
        attachedView.setOnArchiveSelectedListener { mediaContainer, sharedView ->
            Analytics.Stream.reportStreamScreenShown(
                mediaContainer.channelId,
                Analytics.Stream.Status.ARCHIVE,
                Analytics.Stream.OpenedFrom.SEARCH
            )
            this.view?.hideKeyboard()
            this.view?.openStreamScreen(mediaContainer.id, mediaContainer.channelId, sharedView)
        }
        attachedView.setOnStartScrollListener { this.view?.hideKeyboard() }
    }

    /**
     * An empty query returns without touching progress, counts or subscriptions, so whatever the
     * view already shows stays on screen.
     */
    private fun updateLiveSearch() {
        if (queryText.isNotEmpty()) {
            view?.showProgress()
            liveResultsIsEmpty = false
            liveLoadedCount = 0
            // Dropping the old subscriptions keeps results for a stale query from reaching the
            // view.
            liveSearchDisposable?.dispose()
            archiveSearchDisposable?.dispose()
            // Clearing the archive emitter makes archive load-more clicks no-ops until the new
            // live results finish and the archive search is started again.
            archivePagingEmitter = null
            val searchResultObservable = searchInteractor.getLiveStreams(queryText)
                .observeOn(mainThread())
                .map { SearchMapper.getLiveSearchResults(it) }
            val pagingObservable = Observable.create<Unit> { livePagingEmitter = it }
            liveSearchDisposable = searchResultObservable.execute(
                LiveSearchSubscriber(),
                pagingObservable
            )
        }
    }

    /**
     * Called only from the live subscriber, so the archive search always runs after the live
     * section for the current query is complete or empty.
     */
    private fun updateArchiveSearch() {
        if (queryText.isNotEmpty()) {
            archiveLoadedCount = 0
            archiveSearchDisposable?.dispose()
            val searchResultObservable = searchInteractor.getArchiveStreams(queryText)
                .observeOn(mainThread())
                .map { SearchMapper.getArchiveSearchResults(it) }
            val pagingObservable = Observable.create<Unit> { archivePagingEmitter = it }
            archiveSearchDisposable = searchResultObservable.execute(
                ArchiveSearchSubscriber(),
                pagingObservable
            )
        }
    }

    /**
     * The progress indicator is shown only when an emitter exists, so a click with no active
     * search changes nothing in the view.
     */
    private fun loadMoreLive() {
        livePagingEmitter?.let {
            view?.showLivePagingProgress()
            it.onNext(Unit)
        }
    }

    private fun loadMoreArchive() {
        archivePagingEmitter?.let {
            view?.showArchivePagingProgress()
            it.onNext(Unit)
        }
    }

    /**
     * Zero or any negative count is treated as no results.
     */
    private fun isEmpty(result: LiveSearchResultsInfo): Boolean {
        return result.count <= 0
    }

    private fun isEmpty(result: ArchiveSearchResultsInfo): Boolean {
        return result.count <= 0
    }

    /**
     * Handles each live page; the archive search is chained from here rather than started in
     * parallel.
     */
    private inner class LiveSearchSubscriber : ObservableSubscriber<LiveSearchResultsInfo> {
        override fun onNext(result: LiveSearchResultsInfo) {
            view?.let { v ->
                view?.hideLivePagingProgress()
                if (isEmpty(result)) {
                    liveResultsIsEmpty = true
                } else {
                    v.showLiveResultsSection(result.count)
                    // The first argument is true only for the first page after a new query, so the
                    // view replaces its list then and appends on later pages.
                    v.showLiveSearchResults(liveLoadedCount == 0, result.mediaContainers)
                    liveLoadedCount += result.mediaContainers.size
                    // For example, with a count of 25 and pages of 10, the button is shown after
                    // 10 and 20 items; at 25 it is not, and the archive search starts.
                    if (liveLoadedCount < result.count) {
                        view?.showLivePagingNextBtn()
                    }
                }
                // Archive results are loaded once all live results have been shown
                if (isEmpty(result) || liveLoadedCount >= result.count) {
                    updateArchiveSearch()
                }
            }
        }

        override fun onError(error: Throwable) {
            // A failure before anything was loaded is shown as a search error; a failure while
            // paging keeps the loaded items and re-shows the next button so the user can retry.
            if (liveLoadedCount == 0) {
                view?.showSearchError()
            } else {
                view?.showPagingError()
                view?.showLivePagingNextBtn()
            }
        }
    }

    private inner class ArchiveSearchSubscriber : ObservableSubscriber<ArchiveSearchResultsInfo> {
        override fun onNext(result: ArchiveSearchResultsInfo) {
            view?.let { v ->
                view?.hideArchivePagingProgress()
                if (isEmpty(result)) {
                    // The empty hint appears only when the live results were empty too; an empty
                    // archive after non-empty live results shows nothing for the archive section.
                    if (liveResultsIsEmpty) {
                        view?.showEmptyResultsHint()
                    }
                } else {
                    v.showArchiveResultsSection(result.count)
                    v.showArchiveSearchResults(archiveLoadedCount == 0, result.streams)
                    archiveLoadedCount += result.streams.size
                    if (archiveLoadedCount < result.count) {
                        view?.showArchivePagingNextBtn()
                    }
                }
            }
        }

        override fun onError(error: Throwable) {
            // Mirrors the live error handling: a general error before the first archive page,
            // otherwise a paging error with the archive next button restored.
            if (archiveLoadedCount == 0) {
                view?.showSearchError()
            } else {
                view?.showPagingError()
                view?.showArchivePagingNextBtn()
            }
        }
    }
}
