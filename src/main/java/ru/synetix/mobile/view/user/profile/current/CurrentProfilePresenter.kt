/*
 * Drives the signed-in user's own profile screen on top of the shared profile presenter. It
 * supplies the base with a network-fetched user and the first page of followed channels. From each
 * shown profile it keeps the name, description and channel id, so later menu clicks and edits can
 * use them, and it adds XP, tasks, a short subscription list and a broadcast block. Refresh
 * reloads subscriptions after the base refresh, and attaching a view decides whether streaming is
 * offered. An authorization error logs the user out and sends the view home.
 */
package ru.synetix.mobile.view.user.profile.current

import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.interactor.ICurrentChannelInteractor
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor
import ru.synetix.mobile.domain.model.FeatureToggleKey
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.storage.StorageType
import ru.synetix.mobile.storage.repository.IChannelRepository
import ru.synetix.mobile.storage.repository.ISubscriptionRepository
import ru.synetix.mobile.storage.service.firebase.RemoteConfig
import ru.synetix.mobile.storage.service.preference.FeatureTogglePreference
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.Environment
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.view.common.component.tasks.TaskInfo
import ru.synetix.mobile.view.common.image.ChannelAvatar
import ru.synetix.mobile.view.common.image.UserAvatar
import ru.synetix.mobile.view.dev.DevActivity
import ru.synetix.mobile.view.user.profile.ProfileInfo
import ru.synetix.mobile.view.user.profile.base.BaseProfilePresenter

class CurrentProfilePresenter : BaseProfilePresenter<ICurrentProfileView>() {

    companion object {
        /**
         * Number of subscriptions shown inline; loadCurrentSubscriptions asks for one more than
         * this to decide whether to show the button that opens the full list.
         */
        private const val MAX_SUBSCRIPTIONS_COUNT = 3
    }

    @Inject
    lateinit var currentUserInteractor: ICurrentUserInteractor

    @Inject
    lateinit var subscriptionRepository: ISubscriptionRepository

    @Inject
    override lateinit var channelRepository: IChannelRepository

    @Inject
    override lateinit var currentChannelInteractor: ICurrentChannelInteractor

    private var username: String? = null
    private var description: String? = null
    /**
     * Set only when a shown profile has a channel; while it is null, onMenuChannelClicked does
     * nothing.
     */
    private var channelId: Long? = null

    override val needHandleAuthorizationError: Boolean = true

    init {
        // Fills the lateinit fields above; reading any of them before this runs throws
        // UninitializedPropertyAccessException.
        App.interactorComponent.inject(this)
    }

    override fun onFollowedChannelsBtnClicked() {
        Analytics.Profile.reportMyFollowedChannelsBtnClicked()
        super.onFollowedChannelsBtnClicked()
    }

    override fun afterViewAttached(attachedView: ICurrentProfileView) {
        super.afterViewAttached(attachedView)
        addStreamingBlock()
    }

    override fun onRefresh() {
        super.onRefresh()
        loadCurrentSubscriptions()
    }

    fun onSupportClicked() {
        view?.openSupportScreen()
    }

    fun onMenuChannelClicked() {
        channelId?.also { onChannelClick(it) }
    }

    fun onSettingsClicked() {
        view?.openSettingsScreen()
    }

    /**
     * Keeps the cached name and description in step with the edit; the same URL is wrapped both as
     * the user avatar and as the channel avatar.
     */
    fun onProfileChanged(name: String, description: String, avatarUrl: String) {
        username = name
        this.description = description
        view?.updateGeneralInfo(name, description, UserAvatar(avatarUrl))
        view?.updateChannel(name, description, ChannelAvatar(avatarUrl))
    }

    fun onStartBroadcastClicked() {
        view?.showBroadcastChooserDialog()
    }

    override fun getProfileFlow(): Single<User> {
        return currentUserInteractor.getUser(StorageType.NETWORK)
    }

    override fun getFollowedChannelsFlow(limit: Int): Single<List<Channel>> {
        // Offset 0, so only the first limit channels are requested.
        return channelRepository.getFollowedChannels(limit, 0)
    }

    override fun showProfileInfo(profileInfo: ProfileInfo) {
        super.showProfileInfo(profileInfo)
        view?.showEditMenuItem()
        username = profileInfo.general.username
        description = profileInfo.descriptionInfo.description
        // channelId is only ever written here and never cleared, so a later profile without a
        // channel keeps the previous id.
        profileInfo.channel?.let {
            channelId = it.id
            view?.showChannelMenuItem()
        }

        view?.showCurrentXp(profileInfo.currentXpInfo) {
            Analytics.Profile.reportXpHistoryBtnClicked()
            view?.openXpHistoryScreen(profileInfo.currentXpInfo.currentXp)
        }
        // If the view is already detached, the method returns here and neither tasks nor the hint
        // are shown.
        showTasksOrHint(view ?: return, profileInfo.tasks)
    }

    /**
     * The default handler is not used, and logout errors are swallowed, so the view goes home only
     * if logout completes.
     */
    override fun onAuthorizationError(defaultErrorHandler: () -> Unit) {
        currentUserInteractor.logout()
                .observeOn(mainThread()).execute(
            onComplete = { view?.returnHome() },
            onError = { }
        )
    }

    private fun showTasksOrHint(view: ICurrentProfileView, tasks: List<TaskInfo>) {
        // An empty list shows the hint; in dev builds the DevActivity flag can also force the hint
        // even when tasks exist.
        if (tasks.isNotEmpty() &&
                (!Environment.isDevBuild || !DevActivity.IS_PROFILE_TASKS_HIDDEN.get())
        ) {
            view.showTasks(tasks)
        } else {
            view.showTasksEmptyHint()
        }
    }

    fun cameraPermissionGranted() {
        view?.checkAudioPermission()
    }

    private fun loadCurrentSubscriptions() {
        // One extra item is requested to know whether there are more than are shown
        val flow = subscriptionRepository.getCurrentUserSubscriptions(MAX_SUBSCRIPTIONS_COUNT + 1, 0)
            .observeOn(mainThread())

        // Example: the request limit is 4. Receiving 4 items shows the first 3 plus the button,
        // while receiving 3 or fewer hides the button. On failure, the hint is shown instead.
        flow.execute(
            onSuccess = {
                view?.showSubscriptions(it.take(MAX_SUBSCRIPTIONS_COUNT)) { channelId ->
                    view?.showChannelView(channelId)
                }
                if (it.size > MAX_SUBSCRIPTIONS_COUNT) {
                    view?.showSubscriptionsButton(onClick = {
                        view?.showMySubscriptionsScreen()
                    })
                } else {
                    view?.hideSubscriptionsButton()
                }
            },
            onError = {
                view?.showNoSubscriptionsHint()
                view?.hideSubscriptionsButton()
            }
        )
    }

    private fun addStreamingBlock() {
        // uid is null when no user is stored; contains(null) is then false, so only the feature
        // toggle decides.
        val uid = Preferences.user.get()?.id
        val flow = RemoteConfig.getBroadcastBlockedUsersId()
            .observeOn(mainThread())

        flow.executeSafely { blockedUsers ->
            view?.let {
                val isAllowed = FeatureTogglePreference
                    .isFeatureEnabled(FeatureToggleKey.MOBILE_STREAMING)
                // The block shows only when the user is absent from the remote blocked list and
                // the MOBILE_STREAMING toggle is on; the infix and evaluates both sides.
                it.showBroadcastBlock(!blockedUsers.contains(uid) and isAllowed)
            }
        }
    }
}
