/*
 * Shows a paged list of live media containers in the home view and loads more pages as the user
 * scrolls. requestMediaContainers resets all state, disposes the previous chain and starts a new
 * one. Later pages are requested by pushing Unit through the captured streamEmitter, either from
 * the scroll threshold or from the retry button. StreamSubscriber adds each page to data and to
 * the view, then shows an end view or an empty view. The three flags are read and written by all
 * these paths, and they decide whether to load again and how results and errors appear.
 */
package ru.synetix.mobile.view.start.home.live

import android.view.View
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.CompletableSubject
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.interactor.IStreamInteractor
import ru.synetix.mobile.domain.interactor.StreamInteractor
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.rx.ObservableSubscriber
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.util.collection.ListPage
import ru.synetix.mobile.util.collection.map
import ru.synetix.mobile.util.extension.reactivex.followFinish
import ru.synetix.mobile.view.BasePresenter
import ru.synetix.mobile.view.start.home.HomeStartMapper
import ru.synetix.mobile.view.start.home.UiMediaContainer

class HomeLivePresenter : BasePresenter<IHomeLiveView>() {

    @Inject
    lateinit var streamInteractor: IStreamInteractor

    /**
     * Set once a page reports listEnded and reset only by requestMediaContainers; while true,
     * onScroll asks for nothing more.
     */
    private var isCompletelyLoaded = false
    /**
     * Decides whether showData clears the view first, and whether an end or error is shown as
     * pagination state or as a full-screen state.
     */
    private var isFirstPageLoaded = false

    /**
     * Set when a load starts and cleared by doOnEach on any notification, so that onScroll cannot
     * stack a second request.
     */
    private var isStreamsLoading = false
    private var streamDisposable: Disposable? = null
    /**
     * Assigned inside Observable.create, so it stays null until that observable is subscribed; a
     * push before then does nothing.
     */
    private var streamEmitter: ObservableEmitter<Unit>? = null

    // Next page is requested once the user scrolls within 20% of a page from the end
    private val offsetToLoadMore = StreamInteractor.DEFAULT_STREAM_PAGE_SIZE * 0.2
    /**
     * Every element loaded since the last reset, which restoreData replays to the view.
     */
    private var data = ArrayList<UiMediaContainer>()
    private var sortingType = StreamSortingType.POPULAR

    init {
        App.interactorComponent.inject(this)
    }

    fun refresh(): Completable {
        return requestMediaContainers()
    }

    fun setOnStreamClickListener(listener: (Long, Long, View) -> Unit) {
        view?.setOnMediaContainerClickListener(listener)
    }

    /**
     * Re-shows the cached data without a request; the flag is set first so that showData appends
     * without clearing the view.
     */
    fun restoreData() {
        isFirstPageLoaded = true
        isStreamsLoading = false
        showData(data)
    }

    override fun afterViewAttached(attachedView: IHomeLiveView) {
        attachedView.setOnPaginationRetryClickListener { loadNextMediaContainers() }
        // A new sorting discards the current list, shows placeholders and starts again from the
        // first page.
        attachedView.setSortingTypeChangeListener { sorting ->
            this.sortingType = sorting
            view?.updateLiveHeader(sortingType)
            view?.showLiveMediaContainersPlaceholders()
            requestMediaContainers()
        }
        attachedView.updateLiveHeader(sortingType)
    }

    private fun onScroll(currentLastPosition: Int, lastPosition: Int) {
        // For example, with a page size of 20 the offset is 4.0, so with lastPosition 40 loading
        // starts once position 36 is reached.
        if (currentLastPosition >= lastPosition - offsetToLoadMore) {
            // Removed so that the threshold fires once per page; showData adds it again when the
            // next page arrives.
            view?.removeOnScrollListener()
            if (!isCompletelyLoaded && !isStreamsLoading) {
                // With no chain yet nothing happens; a disposed chain is restarted from the first
                // page, and a live one is asked for its next page.
                streamDisposable?.let {
                    if (it.isDisposed) {
                        requestMediaContainers().subscribe()
                    } else {
                        loadNextMediaContainers()
                    }
                }
            }
        }
    }

    private fun requestMediaContainers(): Completable {
        val source = CompletableSubject.create()
        // Disposes the old chain first, so that its late pages cannot land in the cleared data.
        streamDisposable?.dispose()
        data.clear()
        isFirstPageLoaded = false
        isCompletelyLoaded = false
        isStreamsLoading = true
        // Each emission through streamEmitter triggers loading of the next page
        val emitter = Observable.create<Unit> { streamEmitter = it }
        // data was just cleared, so the offset passed here is 0.
        val request = streamInteractor.getLiveMediaContainers(data.size, sortingType)
                .map { it.map(HomeStartMapper::getUiMediaContainer) }
                .observeOn(mainThread())
                .doOnEach {
                    isStreamsLoading = false
                    view?.hideProgress()
                }
        streamDisposable = request.followFinish(source).execute(StreamSubscriber(), emitter)
        return source
    }

    private fun loadNextMediaContainers() {
        isStreamsLoading = true
        // The progress shown here is hidden again by doOnEach once that page or an error arrives.
        view?.showProgress()
        streamEmitter?.onNext(Unit)
    }

    private fun showData(result: List<UiMediaContainer>) {
        view?.apply {
            // The first page replaces whatever the view held, such as the placeholders from a
            // sorting change.
            if (!isFirstPageLoaded) clearLiveMediaContainers()
            addLiveMediaContainers(result)
            setOnScrollListener(this@HomeLivePresenter::onScroll)
        }
        isFirstPageLoaded = true
    }

    private inner class StreamSubscriber : ObservableSubscriber<ListPage<UiMediaContainer>> {

        override fun onNext(result: ListPage<UiMediaContainer>) {
            // A short page is also the last one (toListPage), so its elements are shown before the
            // end. Ending with nothing shown means the list is empty.
            if (!result.listEnded || result.elements.isNotEmpty()) {
                data.addAll(result.elements)
                showData(result.elements)
            }
            // The end view opens the archive screen; if nothing was shown at all, the empty view
            // appears instead.
            if (result.listEnded) {
                isCompletelyLoaded = true
                if (isFirstPageLoaded) {
                    view?.showEndView {
                        view?.showArchiveStreamsScreen()
                    }
                } else {
                    view?.showEmptyListView()
                }
            }
        }

        override fun onError(error: Throwable) {
            // A network or airplane error before any page is shown leaves the view unchanged here;
            // after the first page it becomes a retryable pagination error.
            if (error is StorageError.NetworkError || error is StorageError.AirplaneError) {
                if (isFirstPageLoaded) {
                    view?.showPaginationNetworkError()
                }
            } else {
                if (isFirstPageLoaded) {
                    view?.showPaginationUnhandledError()
                } else {
                    view?.showUnhandledError(error)
                }
            }
        }
    }
}
