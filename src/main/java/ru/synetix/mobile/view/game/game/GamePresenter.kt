/*
 * Drives a game screen that shows the game's details and a paged list of its streams, fetching
 * live streams first and then archived ones. A refresh or sort change resets the paging state and
 * calls loadGame and loadStreams, which return completables that RefreshSubscriber turns into
 * error or success UI. Pages arrive in StreamSubscriber, are shown in the view and are kept in the
 * live and archive lists so a retained presenter can restore them on reattach. Further pages are
 * requested by pushing Unit into loadMoreSubject, from scroll, retry or the live-to-archive
 * switch.
 */
package ru.synetix.mobile.view.game.game

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.CompletableSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.interactor.IGameInteractor
import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.domain.model.stream.LiveStatus
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.rx.CompletableSubscriber
import ru.synetix.mobile.rx.ObservableSubscriber
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.util.collection.ListPage
import ru.synetix.mobile.util.collection.map
import ru.synetix.mobile.util.extension.maybe
import ru.synetix.mobile.util.extension.reactivex.followFinish
import ru.synetix.mobile.view.BasePresenter
import ru.synetix.mobile.view.common.error.AirplaneModeErrorFragment
import ru.synetix.mobile.view.common.error.NetworkErrorFragment
import ru.synetix.mobile.view.common.error.UnhandledErrorFragment
import ru.synetix.mobile.view.start.home.HomeStartMapper
import ru.synetix.mobile.view.start.home.UiMediaContainer

class GamePresenter : BasePresenter<IGameView>() {
    companion object {
        /**
         * Distance from the end of the list, in items, at which onScroll asks for the next page;
         * with lastPosition 20 a load starts once position 18 is visible.
         */
        private const val OFFSET_TO_LOAD_MORE: Double = 2.0
    }

    @Inject
    lateinit var gameInteractor: IGameInteractor

    private var gameId: Long? = null
    private var game: Game? = null
    private var isFirstPageLoaded = false
    private var isCompletelyLoaded = false
    private var isLoadedOnce: Boolean = false

    /**
     * Read inside Observable.defer in wrapLoadStreams each time a page is requested, so it always
     * holds the offset of the next page for the current fetchStatus.
     */
    @Volatile
    var fetchOffset: Int = 0

    /**
     * LIVE while live streams are being paged and ARCHIVE after they run out; it also selects the
     * sorting type sent with each request.
     */
    @Volatile
    var fetchStatus: LiveStatus = LiveStatus.LIVE
    /**
     * Subscription of the current stream chain's trigger to loadMoreSubject, replaced on every
     * loadStreams call.
     */
    private var loadMoreDisposable: Disposable? = null
    private var refreshDisposable: Disposable? = null
    val loadMoreSubject = PublishSubject.create<Unit>()

    /**
     * Copies of every shown container, split by kind, used only to restore the list after the view
     * is reattached.
     */
    private val live = mutableListOf<UiMediaContainer.Live>()
    private val archive = mutableListOf<UiMediaContainer.Archive>()

    private var liveSortingType = StreamSortingType.POPULAR
    private var archiveSortingType = StreamSortingType.DATE

    /**
     * Set once a view has detached; the next attach then restores cached state instead of
     * reloading.
     */
    private var retained = false
    private var scrollPosition = 0
    private var isStreamsLoading = false

    init {
        App.interactorComponent.inject(this)
    }

    fun reset() {}

    fun attachView(view: IGameView, gameId: Long?) {
        this.gameId = gameId
        attachView(view)
    }

    private val gameSubscriber: (Game) -> Unit = {
        view?.showGameInfo(it)
        game = it
    }

    fun onRefresh() {
        // The pending refresh and its load-more trigger are dropped before the paging state
        // resets, so results of an old request are not added to the new list.
        compositeDisposable.clear()
        refreshDisposable?.dispose()
        isFirstPageLoaded = false
        isCompletelyLoaded = false
        fetchStatus = LiveStatus.LIVE
        fetchOffset = 0
        live.clear()
        archive.clear()

        val refreshCompletable = Completable.merge(listOf(loadGame(), loadStreams()))
            .observeOn(mainThread())
            .doOnEvent { view?.hideRefresh() }

        refreshDisposable = refreshCompletable.execute(RefreshSubscriber())

        // Sent after loadStreams has wired its trigger to the subject; a PublishSubject does not
        // replay, so an earlier emission would be lost.
        loadMoreSubject.onNext(Unit)
    }

    fun onPaginationRetryClick() {
        loadMore()
    }

    fun onLiveSortingTypeChanged(sortingType: StreamSortingType) {
        // Resets both live and archive paging, because the archive phase only starts after the
        // live phase ends; the game itself is not reloaded here.
        liveSortingType = sortingType
        view?.updateLiveHeader(liveSortingType)
        view?.showLivePlaceholders()
        view?.showArchivePlaceholders()
        refreshDisposable?.dispose()
        isFirstPageLoaded = false
        isCompletelyLoaded = false
        fetchStatus = LiveStatus.LIVE
        fetchOffset = 0
        live.clear()
        archive.clear()

        val refreshCompletable = loadStreams()

        refreshDisposable = refreshCompletable.execute(RefreshSubscriber())

        loadMoreSubject.onNext(Unit)
    }

    fun onArchiveSortingTypeChanged(sortingType: StreamSortingType) {
        archiveSortingType = sortingType
        view?.updateArchiveHeader(archiveSortingType)
        view?.showArchivePlaceholders()
        refreshDisposable?.dispose()
        // The offset is reset only while archive pages are being fetched; during the live phase it
        // still belongs to live paging and must stay. isFirstPageLoaded is kept, so the pages that
        // follow are appended.
        isCompletelyLoaded = false
        if (fetchStatus == LiveStatus.ARCHIVE) {
            fetchOffset = 0
        }
        archive.clear()

        val refreshCompletable = loadStreams()

        refreshDisposable = refreshCompletable.execute(RefreshSubscriber())

        loadMoreSubject.onNext(Unit)
    }

    override fun afterViewAttached(attachedView: IGameView) {
        view?.updateLiveHeader(liveSortingType)
        view?.updateArchiveHeader(archiveSortingType)

        // A retained presenter redraws from its cached game, lists and scroll position; a new one
        // runs a full refresh.
        if (retained) {
            game?.let { view?.showGameInfo(it) }
            view?.hideProgress()
            isStreamsLoading = false
            view?.restoreMediaContainers(live, archive, scrollPosition)
            view?.setOnScrollListener(::onScroll)
        } else {
            onRefresh()
        }
    }

    override fun beforeViewDetached(detachingView: IGameView?) {
        super.beforeViewDetached(detachingView)
        retained = true
        // Falls back to position 0 when no view is passed.
        scrollPosition = detachingView?.getScrollPosition() ?: 0
    }

    private fun loadGame(): Completable {
        // Without a gameId nothing is requested and an already completed Completable is returned,
        // so the merge in onRefresh is not held up.
        return gameId?.let {
            val gameCompletable = CompletableSubject.create()

            // A request is made only when game.maybe() is empty; its result reaches
            // gameSubscriber, which shows it and caches it.
            val gameSingle = game.maybe()
                .switchIfEmpty(gameInteractor.requestGame(it))
                .observeOn(mainThread())

            gameSingle.followFinish(gameCompletable).execute(gameSubscriber, {})

            // The caller waits on this subject; followFinish links it to gameSingle.
            gameCompletable
        } ?: Completable.complete()
    }

    private fun loadStreams(): Completable {
        // Disconnects the trigger of any earlier stream chain so one load-more emission fetches
        // only for the newest chain.
        loadMoreDisposable?.dispose()
        isStreamsLoading = true
        // Re-emits every load-more request so the stream source is fetched again
        val loadMore = Observable.create<Unit> { emitter ->
            loadMoreDisposable = loadMoreSubject.subscribe { emitter.onNext(Unit) }
        }

        // Uses the same null-gameId rule as loadGame.
        return gameId?.let {
            val mediaContainersCompletable = CompletableSubject.create()

            val mediaContainersSingle = wrapLoadStreams(it)
                .map { page -> page.map(HomeStartMapper::getUiMediaContainer) }
                .observeOn(mainThread())
                .doOnEach {
                    // Runs on every event, errors included, so the progress indicator and the
                    // loading flag clear however the fetch ends.
                    view?.hideProgress()
                    isStreamsLoading = false
                }

            mediaContainersSingle.followFinish(mediaContainersCompletable).execute(StreamSubscriber(), loadMore)

            mediaContainersCompletable
        } ?: Completable.complete()
    }

    private fun wrapLoadStreams(
        gameId: Long
    ): Observable<ListPage<MediaContainer>> {
        // defer rebuilds the request on each subscription, so it reads the current fetchOffset,
        // fetchStatus and sorting type and not the values from when the chain was built.
        return Observable.defer {
            gameInteractor.requestGameMediaContainers(
                gameId,
                fetchOffset,
                fetchStatus,
                getSortingType(fetchStatus)
            ).toObservable()
        }.map { containers ->
            if (containers.receivedSize >= 10) {
                // A page of 10 or more counts as possibly not the last. For example, pages of 10
                // and 10 advance the offset from 0 to 10 to 20.
                fetchOffset += containers.receivedSize
                ListPage(containers.list, listEnded = false)
            } else if (fetchStatus == LiveStatus.LIVE) {
                // Live streams are exhausted: switch to archive and request its first page shortly after
                fetchStatus = LiveStatus.ARCHIVE
                // The short live page is not added to the offset, because paging starts again at 0
                // for the archive.
                fetchOffset = 0
                // The archive's first page is requested by a later load-more emission on the main
                // thread. The page that triggered the switch is still marked as not ended, so the
                // list is not finished yet.
                Single.just(Unit).delay(50, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        loadMoreSubject.onNext(Unit)
                    }.subscribe()
                ListPage(containers.list, listEnded = false)
            } else {
                // Only a short archive page ends the list, for example 3 items after the switch.
                ListPage(containers.list, listEnded = true)
            }
        }
    }

    private fun getSortingType(status: LiveStatus): StreamSortingType {
        // The choice depends on the fetchStatus field.
        return if (fetchStatus == LiveStatus.LIVE)
            liveSortingType
        else
            archiveSortingType
    }

    private fun loadMore() {
        // Set before the emission so a scroll event that arrives during the fetch does not start a
        // second one.
        isStreamsLoading = true
        view?.showProgress()
        loadMoreSubject.onNext(Unit)
    }

    fun onScroll(currentLastPosition: Int, lastPosition: Int) {
        if (currentLastPosition >= lastPosition - OFFSET_TO_LOAD_MORE) {
            // The listener is always removed once the threshold is reached; StreamSubscriber
            // installs it again after a page that is not the last.
            view?.removeOnScrollListener()
            if (!isCompletelyLoaded && !isStreamsLoading) {
                loadMore()
            }
        }
    }

    inner class RefreshSubscriber : CompletableSubscriber {
        override fun onComplete() {
            // After the first successful refresh, later network errors are shown as snackbars
            // instead of a full error screen.
            isLoadedOnce = true
            view?.hideError()
        }

        override fun onError(error: Throwable) {
            // Errors before the first successful load replace the screen with an error view; later
            // ones use lighter inline feedback.
            when (error) {
                is StorageError.NetworkError -> onNetworkError()
                is StorageError.AirplaneError -> onAirplaneModeError()
                else -> onUnhandledError(error)
            }
        }

        private fun onNetworkError() {
            if (isLoadedOnce) {
                showNetworkSnackError()
            } else {
                view?.showErrorView(NetworkErrorFragment.createInstance())
            }
        }

        private fun onAirplaneModeError() {
            if (isLoadedOnce) {
                showNetworkSnackError()
            } else {
                view?.showErrorView(AirplaneModeErrorFragment.createInstance())
            }
        }

        private fun onUnhandledError(throwable: Throwable) {
            if (isLoadedOnce) {
                view?.showUnhandledError(throwable)
            } else {
                view?.showErrorView(UnhandledErrorFragment.createInstance().apply {
                    // The full-screen retry restarts the whole refresh, game included.
                    onRetryListener = {
                        onRefresh()
                    }
                })
            }
        }

        private fun showNetworkSnackError() {
            Analytics.Common.reportNetworkErrorShown(Analytics.Common.ErrorType.SNACK)

            view?.showErrorSalo(
                R.string.error_network_snackbar_refresh,
                R.string.common_refresh,
                true,
                {
                    // The snackbar action shows the pull-to-refresh spinner again before
                    // reloading, since hideRefresh runs when the refresh ends.
                    view?.showRefresh()
                    onRefresh()
                }
            )
        }
    }

    inner class StreamSubscriber : ObservableSubscriber<ListPage<UiMediaContainer>> {
        override fun onNext(result: ListPage<UiMediaContainer>) {
            // Once set, onScroll stops requesting pages until a refresh or sort change clears it.
            if (result.listEnded) {
                isCompletelyLoaded = true
            }

            // The empty view appears only when the very first page is also the last. An empty page
            // that is not the last, such as an empty live page before the switch to archive,
            // changes nothing on screen.
            if (result.elements.isEmpty() && result.listEnded && !isFirstPageLoaded) {
                view?.showEmptyListView()
            } else if (!result.elements.isEmpty()) {
                view?.run {
                    // The first page replaces the placeholders and later pages are appended.
                    if (isFirstPageLoaded) {
                        addMediaContainers(result.elements)
                    } else {
                        showMediaContainers(result.elements)
                    }

                    if (!result.listEnded) {
                        setOnScrollListener(::onScroll)
                    }
                }

                isFirstPageLoaded = true

                for (container in result.elements) {
                    if (container is UiMediaContainer.Live) {
                        live.add(container)
                    } else if (container is UiMediaContainer.Archive) {
                        archive.add(container)
                    }
                }
            }
        }

        override fun onError(error: Throwable) {
            // Pagination errors appear only once a page is on screen; before that, nothing is
            // shown here.
            if (isFirstPageLoaded) {
                when (error) {
                    is StorageError.NetworkError,
                    is StorageError.AirplaneError -> view?.showPaginationNetworkError()
                    else -> view?.showPaginationUnhandledError()
                }
            }
        }
    }
}
