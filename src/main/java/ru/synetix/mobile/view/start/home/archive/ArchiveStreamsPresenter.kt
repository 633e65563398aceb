/*
 * Drives the archive streams list. refresh builds a request for archive media containers from
 * offset zero with the current sorting, maps each result to a UI container, and passes it to
 * execute with a trigger observable whose emitter is kept in loadNextPageEmitter. Scrolling near
 * the end, or retry, detaches the scroll listener, shows progress and pushes a Unit through that
 * emitter. The subscriber shows each non-empty page and reattaches the listener. isStreamsLoaded
 * chooses between full-screen error fragments and inline errors, and isFirstPageLoaded chooses
 * between refresh and paging variants. Attaching a view or changing sorting shows placeholders,
 * updates the header and refreshes.
 */
package ru.synetix.mobile.view.start.home.archive

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import javax.inject.Inject
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.interactor.IStreamInteractor
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.rx.ObservableSubscriber
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.view.BasePresenter
import ru.synetix.mobile.view.common.error.AirplaneModeErrorFragment
import ru.synetix.mobile.view.common.error.NetworkErrorFragment
import ru.synetix.mobile.view.common.error.UnhandledErrorFragment
import ru.synetix.mobile.view.start.home.HomeStartMapper
import ru.synetix.mobile.view.start.home.UiMediaContainer

class ArchiveStreamsPresenter : BasePresenter<IArchiveStreamsView>() {

    companion object {
        private const val ARCHIVE_MEDIA_CONTAINERS_PAGE_SIZE = 10
        private const val ARCHIVE_MEDIA_CONTAINERS_PAGING_OFFSET = 2.0
    }

    @Inject
    lateinit var streamsInteractor: IStreamInteractor

    /**
     * This stays null until the trigger observable is subscribed, so a page request made before
     * then does nothing.
     */
    private var loadNextPageEmitter: ObservableEmitter<Unit>? = null
    private var sortingType: StreamSortingType = StreamSortingType.DATE
    private var isFirstPageLoaded: Boolean = false
    /**
     * This is reset only when a view attaches, not when sorting changes, so errors after a sorting
     * change show inline.
     */
    private var isStreamsLoaded: Boolean = false

    init {
        App.interactorComponent.inject(this)
    }

    fun refresh() {
        isFirstPageLoaded = false
        // Emits each time the next page has to be requested
        val lastPositionSingle = Observable.create<Unit> {
            // Each refresh replaces the stored emitter, so later page requests go to the newest
            // subscription.
            loadNextPageEmitter = it
        }

        val offset = 0

        val subscription = streamsInteractor
                .getArchiveMediaContainers(offset, sortingType)
                .map { it.asSequence().map(HomeStartMapper::getUiMediaContainer).toList() }
                .observeOn(mainThread())
                .doOnEach { view?.hideProgress() }

        subscription.execute(ArchiveStreamsSubscriber(), lastPositionSingle)
    }

    fun retry() {
        loadNextArchiveStreams()
    }

    fun sortingTypeChanged(newSortingType: StreamSortingType) {
        sortingType = newSortingType

        view?.showPlaceholders()
        view?.updateSectionHeader(sortingType)
        refresh()
    }

    override fun afterViewAttached(attachedView: IArchiveStreamsView) {
        attachedView.showPlaceholders()
        attachedView.updateSectionHeader(sortingType)

        isStreamsLoaded = false
        refresh()
    }

    fun onScroll(currentLastPosition: Int, lastPosition: Int) {
        // Example: with lastPosition 20, a currentLastPosition of 18 or more satisfies 18 >= 20 -
        // 2.0 and requests the next page.
        if (currentLastPosition >= lastPosition - ARCHIVE_MEDIA_CONTAINERS_PAGING_OFFSET) {
            loadNextArchiveStreams()
        }
    }

    private fun loadNextArchiveStreams() {
        view?.let {
            // Detaching stops further scroll events from firing repeated requests while a page
            // loads. onNext attaches the listener again.
            it.removeOnScrollListener()
            it.showProgress()
        }
        loadNextPageEmitter?.onNext(Unit)
    }

    inner class ArchiveStreamsSubscriber : ObservableSubscriber<List<UiMediaContainer>> {

        override fun onNext(result: List<UiMediaContainer>) {
            // An empty page means either the archive has ended or it has no streams at all.
            if (result.isEmpty()) {
                onEmptyDataError()
                return
            }

            view?.showMediaContainers(result, isFirstPage = !isFirstPageLoaded)
            view?.setOnScrollListener(this@ArchiveStreamsPresenter::onScroll)
            isStreamsLoaded = true
            isFirstPageLoaded = true
        }

        override fun onError(error: Throwable) {
            when (error) {
                is StorageError.AirplaneError -> onAirplaneModeError()
                is StorageError.NetworkError -> onNetworkError()
                else -> onUnhandledError(error)
            }
        }

        private fun onEmptyDataError() {
            view?.removeOnScrollListener()
            // After data has been shown, an empty page adds the end footer. An empty first page
            // shows the empty-archive screen instead.
            if (isFirstPageLoaded) {
                view?.showStreamsEndItem()
            } else {
                view?.showError(EmptyArchiveStreamsErrorFragment.createInstance())
            }
        }

        private fun onAirplaneModeError() {
            // Airplane mode gets its own screen only before any data has loaded. After that it is
            // handled like a network error.
            if (!isStreamsLoaded) {
                view?.showError(AirplaneModeErrorFragment.createInstance())
                return
            }

            onNetworkError()
        }

        private fun onNetworkError() {
            if (!isStreamsLoaded) {
                view?.showError(NetworkErrorFragment.createInstance())
                return
            }

            // This branch is reached when a refresh, for example after a sorting change, fails
            // while old data is still shown. In that case a refresh error appears instead of a
            // paging error.
            if (!isFirstPageLoaded) {
                Analytics.Common.reportNetworkErrorShown(Analytics.Common.ErrorType.SNACK)
                view?.showRefreshNetworkError()
            } else {
                view?.showPagingNetworkError()
            }
        }

        private fun onUnhandledError(throwable: Throwable) {
            if (!isStreamsLoaded) {
                view?.showError(UnhandledErrorFragment.createInstance().apply {
                    // Retry restarts from refresh rather than asking for the next page.
                    this.onRetryListener = { refresh() }
                })
                return
            }

            if (!isFirstPageLoaded) {
                Analytics.Common.reportServerErrorShown(Analytics.Common.ErrorType.SNACK)
                view?.showRefreshUnhandledError(throwable)
            } else {
                view?.showPagingUnhandledError(throwable)
            }
        }

    }

}
