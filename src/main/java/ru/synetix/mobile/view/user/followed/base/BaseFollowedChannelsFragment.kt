/*
 * Shows a user's followed channels as a paged, pull-to-refresh list and forwards user actions to a
 * presenter that subclasses provide. The presenter drives the screen through the view interface:
 * it shows placeholders first, then the first page and later pages, progress, errors and
 * navigation. Taps, refreshes and scroll positions go back to it through presenter calls.
 * Subclasses attach the presenter once the views are wired and detach it when the view is
 * destroyed.
 */
package ru.synetix.mobile.view.user.followed.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.lastIndex
import ru.synetix.mobile.util.extension.view.scrollToLast
import ru.synetix.mobile.util.extension.view.setOnScrollListener
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.view.ViewString
import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.common.custom.ColoredSwipeRefreshLayout
import ru.synetix.mobile.view.common.custom.LockableLinearLayoutManager
import ru.synetix.mobile.view.common.error.BaseErrorFragment
import ru.synetix.mobile.view.common.salo.SaloBarDuration
import ru.synetix.mobile.view.common.salo.makeSalo
import ru.synetix.mobile.view.common.salo.mounts.showIn
import ru.synetix.mobile.view.common.salo.styles.DefaultSaloAction
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.navigation.TabNavigationFragment
import ru.synetix.mobile.view.user.followed.FollowedChannelsAdapter

abstract class BaseFollowedChannelsFragment : TabNavigationFragment(), IBaseFollowedChannelsView {

    /**
     * Built with the fragment, not the view, and passed the fragment's lifecycle, so one adapter
     * instance is reused across view recreations.
     */
    private val adapter: FollowedChannelsAdapter =
        FollowedChannelsAdapter(lifecycle)
    /**
     * Assigned in onViewCreated; any view method that reads it must run only after that point.
     */
    private lateinit var layoutManager: LockableLinearLayoutManager

    protected abstract val presenter: BaseFollowedChannelsPresenter<out IBaseFollowedChannelsView>

    protected abstract fun attachPresenter()

    protected abstract fun detachPresenter()

    override fun inject(savedInstanceState: Bundle?) = App.viewComponent.inject(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_followed_channels, container, false)
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.fragment_followed_channels_rv).apply {
            this@BaseFollowedChannelsFragment.layoutManager =
                LockableLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            this.layoutManager = this@BaseFollowedChannelsFragment.layoutManager
            adapter = this@BaseFollowedChannelsFragment.adapter
        }
        view.findViewById<ColoredSwipeRefreshLayout>(R.id.fragment_followed_channels_refresh)
            .setOnRefreshListener {
                presenter.onRefresh()
            }
        // Attached last because the presenter may call view methods at once, and those need the
        // list, its layout manager and the refresh layout already set up.
        attachPresenter()
    }

    override fun onDestroyView() {
        // Detached before super so the presenter stops calling requireView-based methods while the
        // view still exists.
        detachPresenter()
        super.onDestroyView()
    }

    override fun showPlaceholders(count: Int) {
        // While placeholders are shown, scrolling and pull-to-refresh are turned off. They come
        // back on only when a first page arrives in showChannelsInfo.
        layoutManager.isScrollEnabled = false
        requireView().findViewById<ColoredSwipeRefreshLayout>(R.id.fragment_followed_channels_refresh)
            .isEnabled = false
        adapter.showPlaceholders(count)
    }

    override fun showChannelsInfo(
        isFirstPage: Boolean,
        channelsInfo: List<ChannelInfo>
    ) {
        // A first page replaces the list and clears any error view left from a failed load; later
        // pages are appended.
        if (isFirstPage) {
            requireView().findViewById<RecyclerView>(R.id.fragment_followed_channels_rv).show()
            requireView().findViewById<FrameLayout>(R.id.fragment_followed_channels_error_container)
                .removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.fragment_followed_channels_error_container)
                .hide()
            layoutManager.isScrollEnabled = true
            requireView().findViewById<ColoredSwipeRefreshLayout>(R.id.fragment_followed_channels_refresh)
                .isEnabled = true
            adapter.setChannels(channelsInfo, presenter::onChannelClick)
        } else {
            adapter.addChannels(channelsInfo, presenter::onChannelClick)
        }
    }

    override fun setOnChannelsScrollListener(onScroll: (Int, Int) -> Unit) {
        // On every scroll event, the presenter gets the last fully visible position and the
        // adapter's last index. For example, 19 and 19 means the user has reached the end of a
        // 20-item list, which lets the presenter decide whether to load the next page.
        requireView().findViewById<RecyclerView>(R.id.fragment_followed_channels_rv)
            .setOnScrollListener { _, _, _ ->
                presenter.onScrollTo(
                    layoutManager.findLastCompletelyVisibleItemPosition(),
                    adapter.lastIndex()
                )
            }
    }

    override fun removeOnChannelsScrollListener() {
        requireView().findViewById<RecyclerView>(R.id.fragment_followed_channels_rv)
            .clearOnScrollListeners()
    }

    override fun showProgress() = adapter.showHistoryProgressBar()

    /**
     * Stops both the pull-to-refresh spinner and the adapter's bottom progress bar, since one call
     * from the presenter ends either a refresh or a page load.
     */
    override fun hideProgress() {
        requireView().findViewById<ColoredSwipeRefreshLayout>(R.id.fragment_followed_channels_refresh).isRefreshing =
            false
        adapter.hideHistoryProgressBar()
    }

    override fun scrollToLast() =
        requireView().findViewById<RecyclerView>(R.id.fragment_followed_channels_rv).scrollToLast(
            smooth = true
        )

    override fun showErrorView(errorFragment: BaseErrorFragment, onRetry: () -> Unit) {
        errorFragment.onRetryListener = onRetry
        // The list is hidden and the error container shown in its place. Pull-to-refresh stays
        // enabled, so the user can retry by pulling as well as through onRetry.
        requireView().findViewById<RecyclerView>(R.id.fragment_followed_channels_rv).hide()
        requireView().findViewById<FrameLayout>(R.id.fragment_followed_channels_error_container)
            .show()
        requireView().findViewById<ColoredSwipeRefreshLayout>(R.id.fragment_followed_channels_refresh)
            .isEnabled = true
        // The error may arrive after state is saved, so the commit allows state loss. The error
        // fragment is a child of this fragment, so it follows this fragment's lifecycle.
        childFragmentManager.beginTransaction().replace(
            R.id.fragment_followed_channels_error_container,
            errorFragment
        ).commitAllowingStateLoss()
    }

    /**
     * A lighter error shown as a bar in the activity, with an action button. It stays until
     * dismissed, and the list is left as it is.
     */
    override fun showErrorView(
        @StringRes text: Int,
        @StringRes actionText: Int,
        action: () -> Unit
    ) = makeSalo(
        DefaultSaloAction(
            captionOptionalIcon = null to ViewString.Resource(text),
            buttonText = ViewString.Resource(actionText),
            action = action
        )
    ).showIn(requireActivity(), SaloBarDuration.Indefinite)

    /**
     * The channel id comes from the presenter's onChannelClick handler, which the adapter calls on
     * a tap.
     */
    override fun openChannelScreen(channelId: Long) {
        navigationManager.open(Screens.ChannelScreen(channelId))
    }
}
