/*
 * Drives the followed-content screen from one SubscriptionsViewState, whose setter logs every
 * change and renders it unless it is marked loading. A refresh first checks authorization;
 * anonymous users get promos in an Empty state, while signed-in users start a channel load and a
 * first media-container page and wait on both through a merged Completable. Later pages arrive
 * through a scroll listener that is removed while a page loads and re-armed by StreamsSubscriber.
 * Errors show as a full screen before any data is loaded and as a one-shot snackbar after. A
 * sorting change resets paging and reloads.
 */
package ru.synetix.mobile.view.start.subs

import android.view.View

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.CompletableSubject

import javax.inject.Inject

import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.error.StorageError.AirplaneError
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.domain.usecase.FollowedMediaContainersUC
import ru.synetix.mobile.domain.usecase.PromosUC
import ru.synetix.mobile.rx.CompletableSubscriber
import ru.synetix.mobile.rx.SingleSubscriber
import ru.synetix.mobile.storage.repository.IChannelRepository
import ru.synetix.mobile.storage.repository.ICurrentUserRepository
import ru.synetix.mobile.storage.repository.IStreamRepository
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.util.collection.ListPage
import ru.synetix.mobile.util.extension.reactivex.followFinish
import ru.synetix.mobile.util.logger.Log
import ru.synetix.mobile.view.BasePresenter
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState
import ru.synetix.mobile.view.common.error.ErrorType
import ru.synetix.mobile.view.common.error.ErrorType.Airplane
import ru.synetix.mobile.view.common.error.ErrorType.Network
import ru.synetix.mobile.view.common.error.ErrorType.Unhandled
import ru.synetix.mobile.view.common.error.ErrorView
import ru.synetix.mobile.view.start.home.UiMediaContainer
import ru.synetix.mobile.view.start.home.UiMediaContainer.Promo
import ru.synetix.mobile.view.start.subs.SubscriptionsViewState.EmptyViewType
import ru.synetix.mobile.view.start.subs.SubscriptionsViewState.EmptyViewType.ANON
import ru.synetix.mobile.view.start.subs.SubscriptionsViewState.EmptyViewType.NO_CHANNELS
import ru.synetix.mobile.view.start.subs.SubscriptionsViewState.Placeholders
import ru.synetix.mobile.view.start.subs.SubscriptionsViewState.Subscriptions

class SubscriptionsPresenter : BasePresenter<ISubscriptionsView>() {
    companion object {
        /**
         * Log tag for the state setter.
         */
        private const val SUBSCRIPTIONS_TAG = "Subscriptions"

        private const val PROMO_COUNT = 6
        /**
         * Caps the channel row; loadChannels asks for one more than this, so 11 results show 10
         * channels and set showShowAll, while 10 results show all 10 without it.
         */
        private const val CHANNELS_MAX_SIZE = 10

        private const val MEDIA_CONTAINER_PAGE_SIZE = 10
        /**
         * Handed to the view's pagination listener each time it is armed.
         */
        private const val OFFSET_TO_LOAD_MORE = 2
    }

    @Inject lateinit var currentUserRepository: ICurrentUserRepository
    @Inject lateinit var streamRepository: IStreamRepository
    @Inject lateinit var channelRepository: IChannelRepository

    /**
     * States marked loading are stored but not drawn. For example, the Subscriptions that
     * StreamsSubscriber builds with loading = true stays hidden until RefreshSubscriber copies it
     * with loading = false.
     */
    private var state: SubscriptionsViewState = Placeholders
        set(value) {
            Log.d(SUBSCRIPTIONS_TAG, "state: $value")
            field = value

            if (!value.loading) {
                view?.render(value)
            }
        }

    init {
        // Must come before the property initializers below, because Kotlin runs init blocks and
        // initializers in order and mediaContainersUC reads the lateinit repositories.
        App.repositoryComponent.inject(this)
    }

    private val mediaContainersUC = FollowedMediaContainersUC(
        MEDIA_CONTAINER_PAGE_SIZE,
        streamRepository,
        currentUserRepository
    )

    private val promosUC = PromosUC(PROMO_COUNT, streamRepository)

    /**
     * True only while a Subscriptions state has a page request in flight; loadMore uses it to
     * avoid a second request.
     */
    private val paginationLoading: Boolean
        get() {
            val state = this.state
            return state is Subscriptions && state.paginationState == PaginationState.LOADING
        }

    /**
     * True when paging reached END, or when an Empty state already holds promos; either way
     * loadMore does nothing.
     */
    private val completelyLoaded: Boolean
        get() {
            val state = this.state
            return (state is Subscriptions && state.paginationState == PaginationState.END) ||
                (state is SubscriptionsViewState.Empty && state.promo.isNotEmpty())
        }

    /**
     * Kept apart from compositeDisposable so that each refresh can dispose the previous merged
     * wait.
     */
    private var refreshDisposable: Disposable? = null

    /**
     * Reloads when nothing was loaded yet or a load was still marked as running. Otherwise it
     * redraws the cached state for the new view, clears the transient pagination and snackbar
     * fields, re-arms paging and restores scroll.
     */
    override fun afterViewAttached(attachedView: ISubscriptionsView) {
        val state = this.state
        if (!state.dataLoaded || state.loading) {
            onRefresh()
        } else {
            if (state is Subscriptions) {
                // Setting loading = false here also makes the setter render to the newly attached
                // view.
                this.state = state.copy(paginationState = null, errorSnackType = null, loading = false)
                view?.setPaginationListener(OFFSET_TO_LOAD_MORE) {
                    loadMore()
                }
            } else if (state is SubscriptionsViewState.Empty) {
                this.state = state.copy(errorSnackType = null, loading = false)
            }
            attachedView.restoreScrollOffsets()
        }
    }

    fun onRefresh() {
        // Cleared first so that whatever it holds from earlier loads does not deliver into the new
        // refresh.
        compositeDisposable.clear()

        // Blocks the calling thread until the repository answers; a failure counts as not
        // authorized.
        val authorized = currentUserRepository
            .isAuthorized()
            .onErrorReturn { false }
            .blockingGet()

        if (authorized) {
            val state = this.state
            // Marking the state loading hides intermediate results until the merge completes;
            // Placeholders is left as is.
            if (state is Subscriptions) {
                this.state = state.copy(paginationState = null, loading = true)
            } else if (state is SubscriptionsViewState.Empty) {
                this.state = state.copy(loading = true)
            } else if (state is SubscriptionsViewState.Error) {
                this.state = state.copy(loading = true)
            }

            // Restarts paging, so the stream load below fetches the first page.
            mediaContainersUC.reset()

            refreshDisposable?.dispose()

            // Reading refreshCompletables starts both loads here, exactly once for this refresh.
            val completable = Completable.merge(refreshCompletables)

            refreshDisposable = completable.execute(RefreshSubscriber())
        } else {
            loadPromos(ANON)
        }
    }

    fun onLiveSortingTypeChanged(newSortingType: StreamSortingType) {
        // Does nothing unless content is already shown. Live becomes null and archive an empty
        // list, so the reset reload rebuilds both lists from the new page.
        val state = this.state as? Subscriptions ?: return
        this.state = state.copy(
            live = null,
            liveSortingType = newSortingType,
            archive = listOf()
        )
        mediaContainersUC.liveSortingType = newSortingType
        mediaContainersUC.reset()
        mediaContainersUC.execute()
            .observeOn(mainThread())
            .execute(StreamsSubscriber())
    }

    fun onArchiveSortingTypeChanged(newSortingType: StreamSortingType) {
        val state = this.state as? Subscriptions ?: return
        // Only the archive list and its paging are reset; live entries stay, and newly arriving
        // items are appended to the lists.
        this.state = state.copy(
            archive = null,
            archiveSortingType = newSortingType
        )
        mediaContainersUC.archiveSortingType = newSortingType
        mediaContainersUC.resetArchive()
        mediaContainersUC.execute()
            .observeOn(mainThread())
            .execute(StreamsSubscriber())
    }

    /**
     * Asks for the same next page again without resetting, after a pagination error.
     */
    fun onPaginationRetryClick() {
        mediaContainersUC.execute()
            .observeOn(mainThread())
            .execute(StreamsSubscriber())
    }

    fun onMediaContainerClick(isLive: Boolean, id: Long, channelId: Long, sharedView: View) {
        Analytics.Stream.reportStreamScreenShown(
            channelId,
            if (isLive) Analytics.Stream.Status.LIVE else Analytics.Stream.Status.ARCHIVE,
            Analytics.Stream.OpenedFrom.FAVORITE
        )
        view?.showMediaContainerScreen(id, channelId, sharedView)
    }

    fun onChannelClick(channelId: Long) {
        view?.showChannelScreen(channelId)
    }

    fun onShowAllChannelsClick() {
        view?.showFollowedChannelsScreen()
    }

    /**
     * Each read calls both loaders, and each loader subscribes right away, so a second read would
     * start duplicate requests.
     */
    private val refreshCompletables
        get() = listOf(
            loadChannels(),
            loadStreams()
        )

    private fun loadChannels(): Completable {
        // The caller waits on this subject, which followFinish ties to the chain, so the merge
        // does not subscribe to the load a second time.
        val subject = CompletableSubject.create()

        channelRepository
            .getFollowedChannels(CHANNELS_MAX_SIZE + 1, 0) // One extra to know whether more channels exist
            .observeOn(mainThread())
            .followFinish(subject)
            .execute(ChannelsSubscriber())

        return subject
    }

    private fun loadStreams(): Completable {
        val subject = CompletableSubject.create()

        mediaContainersUC.execute()
            .observeOn(mainThread())
            .followFinish(subject)
            .execute(StreamsSubscriber())

        return subject
    }

    private fun loadPromos(emptyType: EmptyViewType) {
        promosUC.execute()
            .observeOn(mainThread())
            .execute(PromosSubscriber(emptyType))
    }

    private fun loadMore() {
        // Skips while a page is in flight, after the last page, or when promos are shown.
        if (paginationLoading || completelyLoaded)
            return

        val state = this.state as? Subscriptions ?: return

        // Removing the listener stops repeated triggers while this page loads; StreamsSubscriber
        // arms it again.
        view?.setPaginationListener(OFFSET_TO_LOAD_MORE, null)
        this.state = state.copy(paginationState = PaginationState.LOADING)

        mediaContainersUC.execute()
            .observeOn(mainThread())
            .execute(StreamsSubscriber())
    }

    private fun renderError(error: Throwable) {
        // A snackbar is used when data is already shown, so loaded content is not replaced by a
        // full error screen.
        val errorView = if (state.dataLoaded) ErrorView.SNACK else ErrorView.SCREEN

        if (errorView == ErrorView.SNACK) {
            val state = this.state
            if (state is Subscriptions) {
                // Two renders in a row: the first shows the snackbar, the second drops
                // errorSnackType so a later redraw does not show it again. Both copy the original
                // state.
                this.state = state.copy(
                    errorSnackType = error.errorType,
                    loading = false,
                    dataLoaded = true
                )

                this.state = state.copy(
                    errorSnackType = null,
                    loading = false,
                    dataLoaded = true
                )
            } else if (state is SubscriptionsViewState.Empty) {
                this.state = state.copy(
                    errorSnackType = error.errorType,
                    loading = false
                )

                this.state = state.copy(errorSnackType = null, loading = false)
            }
        } else {
            // Replaces whatever was shown, Placeholders included, with a full error screen.
            state = SubscriptionsViewState.Error(error.errorType)
        }
    }

    /**
     * Network and unhandled errors carry a retry action that runs onRefresh; the airplane error
     * carries none.
     */
    private val Throwable.errorType: ErrorType
        get() = when (this) {
            is StorageError.NetworkError -> Network { onRefresh() }
            is AirplaneError -> Airplane
            else -> Unhandled(this) { onRefresh() }
        }

    private inner class RefreshSubscriber : CompletableSubscriber {
        override fun onComplete() {
            // Runs once both refresh loads finish. Clearing loading lets the setter finally
            // render. Only Subscriptions gets dataLoaded here.
            val state = this@SubscriptionsPresenter.state

            if (state is Subscriptions) {
                this@SubscriptionsPresenter.state = state.copy(
                    loading = false,
                    dataLoaded = true
                )
            } else if (state is SubscriptionsViewState.Empty) {
                this@SubscriptionsPresenter.state = state.copy(loading = false)
            }
        }

        override fun onError(error: Throwable) {
            renderError(error)
        }
    }

    private inner class PromosSubscriber(
        private val emptyType: EmptyViewType
    ) : SingleSubscriber<List<Promo>> {
        override fun onSuccess(result: List<Promo>) {
            // Replaces any earlier state, so old streams and channels are dropped.
            state = SubscriptionsViewState.Empty(
                emptyViewType = emptyType,
                promo = result,
                dataLoaded = true
            )
        }

        override fun onError(error: Throwable) {
            renderError(error)
        }
    }

    private inner class ChannelsSubscriber : SingleSubscriber<List<Channel>> {
        override fun onSuccess(result: List<Channel>) {
            // With no followed channels, the stream results are not wanted, so the composite is
            // cleared and promos are shown instead.
            if (result.isEmpty()) {
                compositeDisposable.clear()
                loadPromos(NO_CHANNELS)
            } else {
                // With 11 results, the first 10 are kept and showShowAll is true.
                val subChannels = result.take(CHANNELS_MAX_SIZE)

                state = (state as? Subscriptions)?.copy(
                    channels = subChannels,
                    showShowAll = result.size > CHANNELS_MAX_SIZE
                ) ?: Subscriptions(
                    channels = subChannels,
                    showShowAll = result.size > CHANNELS_MAX_SIZE
                )
            }
        }

        /**
         * Channel load failures are not shown from this subscriber.
         */
        override fun onError(error: Throwable) { /* Ignored */ }
    }

    internal inner class StreamsSubscriber : SingleSubscriber<ListPage<UiMediaContainer>> {
        override fun onSuccess(result: ListPage<UiMediaContainer>) {
            val state = state as? Subscriptions

            // Existing items are kept only when paging on. During a refresh the state is loading,
            // so the first page starts fresh: 20 cached live items and 5 new ones give 5, not 25.
            val liveStreams = if (state?.live != null && !state.loading) {
                state.live.toMutableList()
            } else {
                mutableListOf()
            }

            val archiveStreams = if (state?.archive != null && !state.loading) {
                state.archive.toMutableList()
            } else {
                mutableListOf()
            }

            for (container in result.elements) {
                when (container) {
                    is UiMediaContainer.Live -> {
                        liveStreams.add(container)
                    }
                    is UiMediaContainer.Archive -> {
                        archiveStreams.add(container)
                    }
                    is UiMediaContainer.Promo -> Unit
                }
            }

            // A null pagination state means more pages remain and nothing is in flight.
            val streamContainersEnded = result.listEnded
            val paginationState = if (streamContainersEnded) {
                PaginationState.END
            } else
                null

            // The first page may arrive before any Subscriptions exists. The new one is marked
            // loading so it stays hidden until the refresh completes.
            this@SubscriptionsPresenter.state =
                state?.copy(
                    live = liveStreams,
                    archive = archiveStreams,
                    paginationState = paginationState
                ) ?: Subscriptions(
                    live = liveStreams,
                    archive = archiveStreams,
                    paginationState = paginationState,
                    loading = true
                )

            // A page with no elements gives the user nothing to scroll toward, so the next page is
            // requested at once. Otherwise the listener is re-armed.
            if (!streamContainersEnded) {
                if (result.elements.isEmpty()) {
                    loadMore()
                } else {
                    view?.setPaginationListener(OFFSET_TO_LOAD_MORE) {
                        loadMore()
                    }
                }
            }
        }

        override fun onError(error: Throwable) {
            // Network failures and the airplane error both map to NETWORK_ERROR; everything else
            // maps to UNHANDLED_ERROR. The result is shown only if a Subscriptions state exists.
            val paginationState = when (error) {
                is StorageError.NetworkError,
                AirplaneError -> PaginationState.NETWORK_ERROR
                else -> PaginationState.UNHANDLED_ERROR
            }

            (state as? Subscriptions)?.let {
                state = it.copy(paginationState = paginationState)
            }
        }
    }
}
