/*
 * Loads a user profile together with the channels that user follows, and pushes the combined
 * result to the attached profile view. Attaching a view locks scrolling and swipe-to-refresh, then
 * starts a load. The load combines the subclass-supplied getProfileFlow and
 * getFollowedChannelsFlow into one ProfileInfo, delivered on the main thread. ProfileSubscriber
 * then either renders that ProfileInfo section by section or routes the failure by error type. The
 * isProfileLoaded flag, set by the first success, decides whether a failure replaces the screen
 * with an error page or only shows a snackbar or inline error.
 */
package ru.synetix.mobile.view.user.profile.base

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.interactor.ICurrentChannelInteractor
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.rx.SingleSubscriber
import ru.synetix.mobile.rx.zipWith
import ru.synetix.mobile.storage.repository.IChannelRepository
import ru.synetix.mobile.view.BasePresenter
import ru.synetix.mobile.view.channel.ChannelMapper
import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.common.error.AirplaneModeErrorFragment
import ru.synetix.mobile.view.common.error.NetworkErrorFragment
import ru.synetix.mobile.view.common.error.UnhandledErrorFragment
import ru.synetix.mobile.view.user.profile.ProfileInfo
import ru.synetix.mobile.view.user.profile.ProfileMapper

abstract class BaseProfilePresenter<T : IBaseProfileView> : BasePresenter<T>() {

    abstract var channelRepository: IChannelRepository
    abstract var currentChannelInteractor: ICurrentChannelInteractor

    /**
     * Set only on success; while it is false there is no content to keep, so errors take over the
     * whole screen.
     */
    private var isProfileLoaded = false
    protected open val needHandleAuthorizationError = false

    private fun setProfileLoaded(isProfileLoaded: Boolean) {
        this.isProfileLoaded = isProfileLoaded
        // Scrolling stays disabled from attach until a successful load, because before that the
        // view holds no profile content.
        if (isProfileLoaded) {
            view?.enableScroll()
        }
    }

    override fun afterViewAttached(attachedView: T) {
        // Both gestures are locked before the first load starts; swipe-to-refresh returns when the
        // load ends either way, scroll only after success.
        attachedView.disableScroll()
        attachedView.disableSwipeToRefresh()
        onRefresh()
    }

    /**
     * Open so subclasses can extend it; it is also the retry action behind the snackbar and the
     * unhandled-error page.
     */
    open fun onRefresh() {
        loadProfile()
    }

    fun onChannelClick(channelId: Long) {
        view?.showChannelView(channelId)
    }

    private fun loadProfile() {

        // A user with no channelId skips the channel request and is mapped with a null channel,
        // which later shows the no-channel hint.
        val profileInfoFlow = getProfileFlow().flatMap { user ->
            user.channelId?.let { channelId ->
                channelRepository.getChannel(channelId).map { channel ->
                    ProfileMapper.getProfileInfo(user, channel)
                }
            } ?: Single.just(ProfileMapper.getProfileInfo(user, null))
        // One more than the visible count, to know whether the "all channels" button is needed
        }.zipWith(getFollowedChannelsFlow(4)) { profileInfo, followedChannels ->
            profileInfo.copy(followedChannels = followedChannels.map { channel ->
                ChannelMapper.getChannelInfo(channel)
            })
        }.observeOn(
            AndroidSchedulers.mainThread()
        ).doOnEvent{ _, _ ->
            view?.enableSwipeToRefresh()
            // doOnEvent fires on success and on error alike, and sits after observeOn, so these
            // view calls run on the main thread and the spinner stops once the load ends.
            view?.hideProgress()
        }

        profileInfoFlow.execute(ProfileSubscriber())
    }

    protected abstract fun getProfileFlow(): Single<User>
    protected abstract fun getFollowedChannelsFlow(limit: Int): Single<List<Channel>>

    /**
     * Open hook; a profile with a channel also triggers updateProfileChannel while its section is
     * shown.
     */
    protected open fun showProfileInfo(profileInfo: ProfileInfo) {
        view?.let { view ->
            view.showGeneralInfo(profileInfo.general)
            view.showTotalXpInfo(profileInfo.totalXpInfo)
            showChannelInfoOrHint(view, profileInfo.channel)
            showFollowedChannelsInfoOrHint(view, profileInfo.followedChannels)
            view.showDescriptionInfo(profileInfo.descriptionInfo)
        }
    }

    /**
     * Empty by default; reached only when the profile has a channel, right after that channel is
     * shown.
     */
    protected open fun updateProfileChannel(channelInfo: ChannelInfo) {}

    /**
     * The default handling arrives as a lambda, so an override can replace it or still invoke it.
     */
    protected open fun onAuthorizationError(defaultErrorHandler: () -> Unit) {
        defaultErrorHandler.invoke()
    }

    protected open fun onFollowedChannelsBtnClicked() = view?.let { view ->
        view.openFollowedChannelsScreen()
    }

    private fun showChannelInfoOrHint(view: T, channelInfo: ChannelInfo?) {
        channelInfo?.let {
            view.showChannelInfo(it)
            updateProfileChannel(it)
        } ?: view.showNoChannelHint()
    }

    private fun showFollowedChannelsInfoOrHint(view: T, channelsInfo: List<ChannelInfo>) {
        if (channelsInfo.isEmpty()) {
            view.showNoFollowedChannelsHint()
        } else {
            // The full list is kept until the size check below, so the extra fetched entry can
            // signal more. Example: with 4 channels, 3 are shown and the button appears; with 2,
            // both are shown and the button is hidden.
            view.showFollowedChannels(channelsInfo.take(VISIBLE_FOLLOWED_CHANNELS_COUNT)) { channelId ->
                this.view?.showChannelView(channelId)
            }

            if (channelsInfo.size > VISIBLE_FOLLOWED_CHANNELS_COUNT) {
                this.view?.showFollowedChannelsButton {
                    this.view?.openFollowedChannelsScreen()
                }
            } else {
                this.view?.hideFollowedChannelsButton()
            }
        }
    }

    /**
     * Inner so it can read isProfileLoaded and the presenter's current view.
     */
    private inner class ProfileSubscriber : SingleSubscriber<ProfileInfo> {

        override fun onSuccess(result: ProfileInfo) {
            setProfileLoaded(true)
            view?.showContentView()
            showProfileInfo(result)
        }

        override fun onError(error: Throwable) {
            // Authorization errors go to an overridable hook. Its default shows the unhandled
            // error.
            when (error) {
                is StorageError.NetworkError -> onNetworkError()
                is StorageError.AirplaneError -> onAirplaneModeError()
                is StorageError.AuthorizationError -> onAuthorizationError { onUnhandledError(error) }
                else -> onUnhandledError(error)
            }
        }

        private fun onNetworkError() {
            // Network and airplane failures share one rule: a full error page before the first
            // success, a refresh snackbar after it.
            if (!isProfileLoaded) {
                view?.showErrorView(NetworkErrorFragment.createInstance())
            } else {
                showNetworkSnackError()
            }
        }

        private fun onAirplaneModeError() {
            if (!isProfileLoaded) {
                view?.showErrorView(AirplaneModeErrorFragment.createInstance())
            } else {
                showNetworkSnackError()
            }
        }

        private fun showNetworkSnackError() {
            Analytics.Common.reportNetworkErrorShown(Analytics.Common.ErrorType.SNACK)
            view?.showErrorSalo(
                R.string.error_network_snackbar_refresh,
                R.string.common_refresh,
                true,
                {
                    // Progress is shown here because hideProgress runs only when the new load
                    // ends.
                    view?.showProgress()
                    onRefresh()
                }
            )
        }

        private fun onUnhandledError(error: Throwable) {
            if (!isProfileLoaded) {
                view?.showErrorView(UnhandledErrorFragment.createInstance().apply {
                    // Bound to the presenter's onRefresh, so retrying from the error page starts a
                    // fresh load.
                    onRetryListener = ::onRefresh
                })
            } else {
                view?.showUnhandledError(error)
            }
        }
    }

    companion object {
        /**
         * The followed-channels request in loadProfile asks for one more than this.
         */
        private const val VISIBLE_FOLLOWED_CHANNELS_COUNT = 3
    }
}
