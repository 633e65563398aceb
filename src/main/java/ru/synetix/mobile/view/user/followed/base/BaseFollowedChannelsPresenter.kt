/*
 * Base presenter for a paged list of followed channels: attaching a view shows placeholders and
 * subscribes to followedChannelsFlow, whose pages are mapped to ChannelInfo and delivered on the
 * main thread. Further pages are requested by pushing Unit into loadChannelsEmitter, which is
 * captured when the page-request observable is subscribed. The scroll listener is removed while a
 * request is pending and added again after each non-empty page. isFirstChannelsPageLoaded decides
 * whether results replace the list and whether errors show a full-screen view or a snackbar.
 */
package ru.synetix.mobile.view.user.followed.base

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.interactor.ICurrentChannelInteractor
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.rx.ObservableSubscriber
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.view.BasePresenter
import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.common.error.AirplaneModeErrorFragment
import ru.synetix.mobile.view.common.error.NetworkErrorFragment
import ru.synetix.mobile.view.common.error.UnhandledErrorFragment
import ru.synetix.mobile.view.user.followed.EmptyFollowedChannelsErrorFragment
import ru.synetix.mobile.view.user.followed.FollowedChannelsMapper

abstract class BaseFollowedChannelsPresenter<T : IBaseFollowedChannelsView> : BasePresenter<T>() {

    abstract var currentChannelInteractor: ICurrentChannelInteractor

    /**
     * Stays null until the page-request observable is subscribed, and is cleared once an empty
     * page ends paging.
     */
    private var loadChannelsEmitter: ObservableEmitter<Unit>? = null

    private var isFirstChannelsPageLoaded = false

    protected abstract val loadChannelsPageSize: Int
    protected abstract val loadChannelsOffset: Int
    protected abstract val emptyFollowedChannelsDescriptionId: Int
    protected abstract val followedChannelsFlow: Observable<List<Channel>>

    /**
     * Placeholders must be shown before loading starts, so the view has content until the first
     * page arrives.
     */
    final override fun afterViewAttached(attachedView: T) {
        attachedView.showPlaceholders(loadChannelsPageSize)

        initFollowedChannels()
    }

    fun onChannelClick(channelId: Long) {
        view?.openChannelScreen(channelId)
    }

    /**
     * Triggers a load when the user is within loadChannelsOffset items of the end; with
     * lastPosition 20 and offset 4, positions 16 and above load.
     */
    fun onScrollTo(currentLastPosition: Int, lastPosition: Int) {
        if (currentLastPosition >= lastPosition - loadChannelsOffset) {
            loadNextFollowedChannelsPage()
        }
    }

    fun onRefresh() {
        initFollowedChannels()
    }

    /**
     * Does nothing if no emitter exists. Removing the scroll listener first stops repeated scroll
     * events from requesting the same page twice.
     */
    internal fun loadNextFollowedChannelsPage() {
        loadChannelsEmitter
            ?.let {
                view?.apply {
                    removeOnChannelsScrollListener()
                    showProgress()
                }
                it.onNext(Unit)
            }
    }

    private fun initFollowedChannels() {
        // Emits each time the next page of channels is requested
        val pageObservable = Observable.create<Unit> {
            loadChannelsEmitter = it
        }
        // Resetting this makes the next page replace the list rather than append to it, and makes
        // errors show a full-screen view again.
        isFirstChannelsPageLoaded = false
        val followedChannels = followedChannelsFlow
            .map(FollowedChannelsMapper::getFollowedChannelsInfo)
            .observeOn(mainThread())
            .doOnEach { view?.hideProgress() }

        followedChannels.execute(FollowedChannelsSubscriber(), pageObservable)
    }

    private inner class FollowedChannelsSubscriber : ObservableSubscriber<List<ChannelInfo>> {
        override fun onNext(result: List<ChannelInfo>) {
            // An empty page means there is nothing more to load.
            if (result.isEmpty()) {
                onEmptyDataError()
            } else {
                view?.showChannelsInfo(!isFirstChannelsPageLoaded, result)
                isFirstChannelsPageLoaded = true
                // Added only after a page is shown, which re-enables paging that
                // loadNextFollowedChannelsPage paused.
                view?.setOnChannelsScrollListener { currentLastPosition, lastPosition ->
                    onScrollTo(currentLastPosition, lastPosition)
                }
            }
        }

        override fun onError(error: Throwable) {
            when (error) {
                is StorageError.NetworkError -> {
                    onNetworkError()
                }
                is StorageError.AirplaneError -> {
                    onAirplaneModeError()
                }
                else -> {
                    onUnhandledError(error)
                }
            }
        }

        /**
         * With content already on screen, the list is kept and only a snackbar appears; otherwise
         * a full-screen error offers a complete reload.
         */
        private fun onNetworkError() {
            if (isFirstChannelsPageLoaded) {
                showNetworkErrorSnackbar()
            } else {
                view?.showErrorView(NetworkErrorFragment.createInstance()) { onRefresh() }
            }
        }

        private fun onAirplaneModeError() {
            if (isFirstChannelsPageLoaded) {
                showNetworkErrorSnackbar()
            } else {
                view?.showErrorView(AirplaneModeErrorFragment.createInstance()) { onRefresh() }
            }
        }

        private fun onEmptyDataError() {
            // Completing and clearing the emitter turns later calls to
            // loadNextFollowedChannelsPage into no-ops until a refresh.
            loadChannelsEmitter?.onComplete()
            loadChannelsEmitter = null
            view?.removeOnChannelsScrollListener()
            // An empty page after earlier pages is just the end of the list, so the empty-state
            // view is shown only when nothing was loaded.
            if (!isFirstChannelsPageLoaded) {
                view?.showErrorView(EmptyFollowedChannelsErrorFragment.createInstance(emptyFollowedChannelsDescriptionId)) { onRefresh() }
            }
        }

        private fun onUnhandledError(throwable: Throwable) {
            if (isFirstChannelsPageLoaded) {
                view?.showUnhandledError(throwable)
            } else {
                view?.showErrorView(UnhandledErrorFragment.createInstance()) { onRefresh() }
            }
        }

        private fun showNetworkErrorSnackbar() {
            Analytics.Common.reportNetworkErrorShown(Analytics.Common.ErrorType.SNACK)
            // The action retries only the page that failed, then scrolls to the end so the new
            // progress indicator is visible.
            view?.showErrorView(R.string.error_network_snackbar_refresh, R.string.common_refresh) {
                loadNextFollowedChannelsPage()
                view?.scrollToLast()
            }
        }
    }

    companion object {
        const val FOLLOWED_CHANNELS_LOADING_OFFSET_PERCENT = 0.2f
    }
}
