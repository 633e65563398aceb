/*
 * Holds the screen logic shared by profile pages. Subclasses supply the layout, the concrete views
 * and the presenter, and this class meets the view contract by forwarding each call to the
 * matching child view. onViewCreated wires pull-to-refresh and channel clicks to the presenter and
 * then attaches it, and onDestroyView detaches it first. The screen switches between a scrolling
 * content view and an error container that holds a child error fragment. The refresh layout's
 * spinner also serves as the progress indicator.
 */
package ru.synetix.mobile.view.user.profile.base

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.model.subscription.Subscription
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.common.custom.ColoredSwipeRefreshLayout
import ru.synetix.mobile.view.common.custom.LockableScrollView
import ru.synetix.mobile.view.common.error.BaseErrorFragment
import ru.synetix.mobile.view.common.image.ChannelAvatar
import ru.synetix.mobile.view.common.salo.SaloFactory
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.navigation.TabNavigationFragment
import ru.synetix.mobile.view.user.profile.component.channel.ProfileChannelView
import ru.synetix.mobile.view.user.profile.component.channel.followed.FollowedChannelsView
import ru.synetix.mobile.view.user.profile.component.description.ProfileDescriptionInfo
import ru.synetix.mobile.view.user.profile.component.description.ProfileDescriptionView
import ru.synetix.mobile.view.user.profile.component.general.ProfileGeneralInfo
import ru.synetix.mobile.view.user.profile.component.general.ProfileGeneralInfoView
import ru.synetix.mobile.view.user.profile.component.xp.total.ProfileTotalXpInfo
import ru.synetix.mobile.view.user.profile.component.xp.total.ProfileTotalXpView

abstract class BaseProfileFragment : TabNavigationFragment(), IBaseProfileView {

    /**
     * The error page currently placed in errorContainer. showErrorView sets it and showContentView
     * closes and clears it, so it is null while content is shown.
     */
    private var errorFragment: BaseErrorFragment? = null

    @get:LayoutRes
    protected abstract val layoutRes: Int

    /**
     * Should be the view whose id is errorContainerId. One is shown and hidden and the other
     * receives the error fragment, so a mismatch would put the page into a container that stays
     * hidden.
     */
    protected abstract val errorContainer: FrameLayout

    @get:IdRes
    protected abstract val errorContainerId: Int

    protected abstract val scrollView: LockableScrollView

    protected abstract val refreshLayout: ColoredSwipeRefreshLayout

    protected abstract val generalInfoView: ProfileGeneralInfoView

    protected abstract val channelView: ProfileChannelView

    protected abstract val followedChannelsView: FollowedChannelsView

    protected abstract val descriptionView: ProfileDescriptionView

    protected abstract val totalXpView: ProfileTotalXpView

    /**
     * Declared with an out projection so each subclass can expose a presenter typed to its own
     * view interface.
     */
    protected abstract val presenter: BaseProfilePresenter<out IBaseProfileView>

    protected abstract fun attachPresenter()

    protected abstract fun detachPresenter()

    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh and the error page's retry both end in presenter.onRefresh, so
        // refreshing behaves the same from either state.
        refreshLayout.setOnRefreshListener {
            presenter.onRefresh()
        }

        channelView.onChannelClickListener = presenter::onChannelClick
        // Hands the fragment's own lifecycle, not the view lifecycle, to the channel view.
        channelView.lifecycle = lifecycle

        // Attached last so the listeners above are in place before the presenter can start pushing
        // data or receiving events.
        attachPresenter()
    }

    override fun onDestroyView() {
        // Detaching before super stops the presenter from calling into the views before they are
        // destroyed.
        detachPresenter()
        super.onDestroyView()
    }

    /**
     * Swipe refresh and scrolling are switched separately, each through its own enable and disable
     * pair.
     */
    override fun enableSwipeToRefresh() {
        refreshLayout.isEnabled = true
    }

    override fun disableSwipeToRefresh() {
        refreshLayout.isEnabled = false
    }

    override fun enableScroll() {
        scrollView.isScrollable = true
    }

    override fun disableScroll() {
        scrollView.isScrollable = false
    }

    override fun showGeneralInfo(info: ProfileGeneralInfo) {
        generalInfoView.showGeneralInfo(info)
    }

    override fun showTotalXpInfo(info: ProfileTotalXpInfo) {
        totalXpView.showTotalXpInfo(info)
    }

    override fun showChannelInfo(channelInfo: ChannelInfo) {
        channelView.showChannelInfo(channelInfo)
    }

    override fun updateChannel(
        channelName: String,
        channelDescription: String,
        avatar: ChannelAvatar
    ) {
        channelView.updateChannel(channelName, channelDescription, avatar)
    }

    override fun showChannelLiveStatus(
        isChannelOnline: Boolean,
        currentViewers: Int
    ) {
        channelView.showChannelLiveStatus(isChannelOnline, currentViewers)
    }

    override fun showNoChannelHint() {
        channelView.showNoChannelHint()
    }

    override fun showFollowedChannels(
        channels: List<ChannelInfo>,
        onChannelClick: (Long) -> Unit
    ) {
        followedChannelsView.showFollowedChannels(channels, onChannelClick)
    }

    override fun showFollowedChannelsButton(onClick: () -> Unit) {
        followedChannelsView.showFollowedChannelsButton(onClick)
    }

    override fun hideFollowedChannelsButton() {
        followedChannelsView.hideFollowedChannelsButton()
    }

    override fun showNoFollowedChannelsHint() {
        followedChannelsView.showNoFollowedChannelsHint()
    }

    override fun showSubscriptions(
        subscriptions: List<Subscription>,
        onChannelClick: (Long) -> Unit
    ) {
    }

    override fun showSubscriptionsButton(onClick: () -> Unit) {
    }

    override fun hideSubscriptionsButton() {
    }

    override fun showNoSubscriptionsHint() {
    }

    override fun showDescriptionInfo(info: ProfileDescriptionInfo) {
        descriptionView.showDescriptionInfo(info)
    }

    /**
     * Does the reverse of showErrorView. Content becomes visible, and any error page is closed and
     * dropped so a later error starts from a fresh fragment.
     */
    override fun showContentView() {
        errorContainer.hide()
        scrollView.show()

        errorFragment?.close()
        errorFragment = null
    }

    override fun actuallyShowSalo(salo: SaloFactory, duration: Float) {
        showSalobar(salo, duration)
    }

    /**
     * Hides the content and keeps a reference for showContentView. It also wires the page's retry
     * to the same refresh path as the swipe gesture.
     */
    override fun showErrorView(fragment: BaseErrorFragment) {
        errorContainer.show()
        scrollView.hide()

        errorFragment = fragment
        fragment.onRetryListener = {
            presenter.onRefresh()
        }

        // commitAllowingStateLoss lets the replace go through even after state was saved. The cost
        // is that it may not survive a restore. The child manager puts the page in this fragment's
        // own container, not in the first one of that id in the activity.
        childFragmentManager.beginTransaction()
            .replace(errorContainerId, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Opens the channel screen through the tab's navigation manager.
     */
    override fun showChannelView(channelId: Long) {
        navigationManager.open(Screens.ChannelScreen(channelId))
    }

    /**
     * Progress uses the refresh layout's own spinner, the same one the pull gesture shows.
     */
    override fun showProgress() {
        refreshLayout.isRefreshing = true
    }

    override fun hideProgress() {
        refreshLayout.isRefreshing = false
    }
}
