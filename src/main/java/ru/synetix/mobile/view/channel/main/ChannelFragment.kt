/*
 * Shows one channel's screen: a pull-to-refresh Epoxy list of the channel's info, blocks and
 * videos or clips, an error container that replaces the list, and options and popup menus. The
 * Dagger component is kept in a keyed store. Its key is saved in instance state, so a recreated
 * fragment is injected from the same component until onEventualDeath clears it. onViewCreated
 * builds the UI first and subscribes to the presenter last. The presenter then pushes each new
 * state to render and one-off events to onAction. User input from the list controller, menus,
 * dialogs, pull-to-refresh and settings-screen results goes back to it as ChannelMutation values.
 */
package ru.synetix.mobile.view.channel.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.PopupMenu
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import io.reactivex.rxjava3.kotlin.addTo

import javax.inject.Inject

import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.dagger.component.EmptyInitializer
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.util.extension.indexOrNull
import ru.synetix.mobile.util.extension.isNetworkNotAvailable
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.isTablets
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.extension.view.showAppNotificationSettings
import ru.synetix.mobile.util.view.span
import ru.synetix.mobile.view.BaseActivity
import ru.synetix.mobile.view.BaseFragment
import ru.synetix.mobile.view.IStatePresenter
import ru.synetix.mobile.view.makeDialog
import ru.synetix.mobile.view.channel.info.showFollowMessageIfNeeded
import ru.synetix.mobile.view.channel.info.showSubscribeMessageIfNeeded
import ru.synetix.mobile.view.channel.info.presenter.FollowAction
import ru.synetix.mobile.view.channel.info.presenter.FollowMutation
import ru.synetix.mobile.view.channel.info.presenter.FollowSaloType
import ru.synetix.mobile.view.clip.UiClip
import ru.synetix.mobile.view.common.component.amazing.AmazingDialog
import ru.synetix.mobile.view.common.component.amazing.AmazingPresenter
import ru.synetix.mobile.view.common.custom.ColoredSwipeRefreshLayout
import ru.synetix.mobile.view.common.custom.WasdEpoxyRecyclerView
import ru.synetix.mobile.view.common.decoration.StreamListItemDecoration
import ru.synetix.mobile.view.common.error.AirplaneModeErrorFragment
import ru.synetix.mobile.view.common.error.BaseErrorFragment
import ru.synetix.mobile.view.common.error.NetworkErrorFragment
import ru.synetix.mobile.view.common.error.UnhandledErrorFragment
import ru.synetix.mobile.view.common.salo.SaloFactory
import ru.synetix.mobile.view.common.salo.mounts.showIn
import ru.synetix.mobile.view.game.game.RecyclerViewAppBarConfigurator
import ru.synetix.mobile.view.league.join.JoinLeagueDialog
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.navigation.TabNavigationFragment
import ru.synetix.mobile.view.settings.channel.ChannelSettingsResult
import ru.synetix.mobile.view.start.home.HomeMediaContainerPreviewView
import ru.synetix.mobile.view.start.home.UiMediaContainer
import ru.synetix.mobile.view.start.home.VideoContainer

/**
 * Tab screen for a single channel, built through createInstance so that its arguments carry the
 * channel id and the clips flag.
 */
class ChannelFragment : TabNavigationFragment() {

    /**
     * Set by component.inject in inject(). Because the component outlives view recreation, so does
     * this presenter; it is finished only in onEventualDeath.
     */
    @Inject
    lateinit var presenter: IStatePresenter<ChannelState, ChannelMutation, ChannelAction, ChannelInitData>

    /**
     * Belongs to this fragment instance. render feeds it the latest channel info, and
     * showAmazingDialog hands it to each new AmazingDialog, so a dialog always sees current data.
     */
    private val amazingPresenter = AmazingPresenter()

    /**
     * Key of this fragment's entry in Components.channelComponents; null until inject runs, and in
     * that case nothing is saved to the bundle.
     */
    private var componentKey: Int? = null
    /**
     * Last rendered state, null before the first render. Readers compare isCurrentChannel with
     * true, so until a state arrives the screen behaves as a foreign channel.
     */
    private var state: ChannelState? = null
    /**
     * Assigned in initList. render writes to it, so initList must run before initPresenter
     * subscribes.
     */
    private lateinit var controller: ChannelController
    /**
     * Assigned before super.onViewCreated and read by updateToolbar and render; the lateinit would
     * throw if it were read earlier.
     */
    private lateinit var appBarConfigurator: RecyclerViewAppBarConfigurator

    override fun inject(savedInstanceState: Bundle?) {
        // On first creation there is no bundle, so key is null. The key returned by get is stored
        // and later saved, so the recreated fragment asks for the same component.
        val key = savedInstanceState?.getInt(KEY_COMPONENT_KEY)
        val (newKey, component) = Components.channelComponents.get(key, EmptyInitializer)
        componentKey = newKey
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_channel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // NOTE: UI must be inited before call to super.onViewCreated
        initAppBarConfigurator()
        // Runs after appBarConfigurator exists, because updateToolbar hands that lateinit field to
        // the activity.
        super.onViewCreated(view, savedInstanceState)
        initSwipeRefresh()
        initList()
        initScreenResults()
        // Subscribed last because render and onAction immediately touch the controller, the swipe
        // layout and appBarConfigurator, which the earlier init calls create.
        initPresenter()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved key lets inject() reuse the existing component, and with it the presenter,
        // after recreation.
        componentKey?.let { outState.putInt(KEY_COMPONENT_KEY, it) }
    }

    override fun updateToolbar() {
        super.updateToolbar()
        (activity as? BaseActivity)?.let {
            it.setAppBarTranslucence(true)
            it.setRecyclerViewAppBarConfigurator(appBarConfigurator)
            it.setContentOffsetVisibility(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super but while the view still exists, so requireView still returns it.
        requireView().findViewById<WasdEpoxyRecyclerView>(R.id.fragment_channel_epoxy).clear()
    }

    override fun onEventualDeath() {
        super.onEventualDeath()
        // The presenter is finished and its component is dropped only here, not in onDestroyView,
        // so view recreation keeps the same presenter and data.
        presenter.finish()
        Components.channelComponents.clear(componentKey)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Menu chosen from the last rendered state; a null state gives the foreign-channel menu.
        // render calls invalidateOptionsMenu on every state, so the menu is rebuilt once
        // isCurrentChannel becomes known.
        val menuResId = if (state?.isCurrentChannel == true) {
            R.menu.menu_current_channel
        } else {
            R.menu.menu_foreign_channel
        }
        inflater.inflate(menuResId, menu)
    }

    private fun render(oldState: ChannelState, newState: ChannelState) {
        // While placeholders are shown the refresh indicator is left untouched. Otherwise it is
        // set only when it differs from newState.loading, avoiding a redundant set.
        if (!newState.placeholders) {
            if (requireView().findViewById<ColoredSwipeRefreshLayout>(R.id.fragment_channel_swipe_refresh)
                    .isRefreshing != newState.loading
            ) {
                requireView().findViewById<ColoredSwipeRefreshLayout>(R.id.fragment_channel_swipe_refresh).apply {
                    isRefreshing = newState.loading
                }
            }
        }
        // A null name clears the title while channel info has not loaded yet.
        appBarConfigurator.title = newState.channelInfo?.name
        activity?.invalidateOptionsMenu()
        newState.channelInfo?.let(amazingPresenter::updateChannelInfo)
        // Shows either the list or the error container, then builds or keeps the matching error
        // fragment.
        updateError(newState.error)
        controller.state = newState
        // Example: old loading=true with placeholders=false, new loading=false (a refresh
        // finished) forces block images to load. If the old state was a placeholder load, this is
        // skipped.
        if (oldState.loading && !oldState.placeholders && !newState.loading) {
            controller.forceBlocksImagesLoad()
        }
        // Stored after the UI update, so menus, the popup and clip lookup read the state that was
        // just rendered.
        state = newState
    }

    private fun onAction(action: ChannelAction) {
        when (action) {
            is ChannelAction.ShowChannelBannedScreen -> {
                // Going back first removes this channel screen, so the banned screen takes its
                // place rather than stacking on top of it.
                navigationManager.back()
                navigationManager.open(Screens.ChannelBannedScreen())
            }
            is ChannelAction.ShowJoinLeagueDialog -> {
                // fragmentManager is null when the fragment is detached; the dialog is then
                // silently skipped.
                fragmentManager?.let {
                    JoinLeagueDialog.createInstance(action.showOnboarding, false)
                        .show(it, null)
                }
            }
            is ChannelAction.OpenLinksScreen -> {
                navigationManager.open(Screens.ChannelLinksScreen(action.channelId))
            }
            is ChannelAction.ShareChannel -> {
                // Plain ACTION_SEND started directly, without the chooser that shareVideoContainer
                // uses. The name and link come from the presenter's action.
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                val message = resources.getString(R.string.share_channel_text, action.name, action.link)
                intent.putExtra(Intent.EXTRA_TEXT, message)
                intent.type = "text/plain"
                startActivity(intent)
            }
            is ChannelAction.ShowErrorSalo -> {
                // Without a network, the message stays until dismissed, and a retry button appears
                // only when retryMutation is set. Pressing it re-sends that same mutation. Any
                // other error shows a short generic message.
                if (action.error.isNetworkNotAvailable()) {
                    showSalobar(
                        R.string.error_network_snackbar_refresh,
                        saloOptions = BaseFragment.SaloOptions(
                            action.retryMutation?.let { R.string.common_retry }
                        ),
                        action = {
                            action.retryMutation?.let {
                                presenter.mutation(it)
                            }
                        },
                        indefinite = true
                    )
                } else {
                    showSalobar(R.string.error_unhandled_snackbar, indefinite = false)
                }
            }
            is ChannelAction.OpenCLScreen -> {
                navigationManager.open(Screens.CLScreen(action.isCurrentChannel, action.channelId, action.channelName))
            }
            is ChannelAction.OpenSubscribersScreen -> {
                navigationManager.open(Screens.SubscribersScreen(action.channelId))
            }
            is ChannelAction.ShowMediaContainerDeletionError -> {
                showSalobar(R.string.fragment_channel_error_deleting_mediacontainer, indefinite = false)
            }
            is ChannelAction.Follow -> when (val followAction = action.action) {
                is FollowAction.ShowSalo -> {
                    // A network error adds a salobar. Both message helpers are still called with
                    // the type, whatever the type is.
                    if (followAction.type == FollowSaloType.NETWORK_ERROR) {
                        showSalobar(R.string.error_network_refresh_later, indefinite = false)
                    }
                    showFollowMessageIfNeeded(requireContext(), followAction.type, followAction.channelName)
                    showSubscribeMessageIfNeeded(requireContext(), followAction.type)
                }
                is FollowAction.ShowNotifsDisabledOnDeviceDialog -> {
                    // Either button reports the choice back to the presenter as
                    // UserReactedOnDeviceNotifsDialog, with true for settings and false for
                    // cancel.
                    makeDialog {
                        title(R.string.notifications_device_dialog_title)
                        body(R.string.notifications_device_dialog_body)
                        positive(R.string.common_settings) {
                            val userAccepted = true
                            presenter.mutation(
                                ChannelMutation.Follow(
                                    FollowMutation.UserReactedOnDeviceNotifsDialog(userAccepted)
                                )
                            )
                        }
                        negative(R.string.common_cancel) {
                            val userAccepted = false
                            presenter.mutation(
                                ChannelMutation.Follow(
                                    FollowMutation.UserReactedOnDeviceNotifsDialog(userAccepted)
                                )
                            )
                        }
                    }.show()
                }
                is FollowAction.ShowNotifsDisabledInAppDialog -> {
                    // Same pattern as the device dialog, reported as UserReactedOnAppNotifsDialog.
                    makeDialog {
                        title(R.string.notifications_app_dialog_title)
                        body(R.string.notifications_app_dialog_body)
                        positive(R.string.common_turn_on) {
                            val userAccepted = true
                            presenter.mutation(
                                ChannelMutation.Follow(
                                    FollowMutation.UserReactedOnAppNotifsDialog(userAccepted)
                                )
                            )
                        }
                        negative(R.string.common_cancel) {
                            val userAccepted = false
                            presenter.mutation(
                                ChannelMutation.Follow(
                                    FollowMutation.UserReactedOnAppNotifsDialog(userAccepted)
                                )
                            )
                        }
                    }.show()
                }
                is FollowAction.ShowDeviceNotifsSettings -> {
                    // No-op when the fragment is detached and context is null.
                    context?.showAppNotificationSettings()
                }
                is FollowAction.ShowUnfollowDialog -> {
                    // Only the confirm button reaches the presenter; cancel does nothing.
                    makeDialog {
                        title(R.string.unfollow_dialog_title)
                        body(R.string.unfollow_dialog_description)
                        positive(R.string.unfollow_dialog_confirm) {
                            presenter.mutation(
                                ChannelMutation.Follow(
                                    FollowMutation.UnfollowConfirmed
                                )
                            )
                        }
                        negative(R.string.common_cancel) {}
                    }.show()
                }
                is FollowAction.RequestNotifsOnDeviceEnabled -> {
                    // Reads the system-level notification permission for the app and reports it
                    // back, so the presenter can decide its next follow step. When detached,
                    // nothing is sent.
                    context?.let { context ->
                        val isEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
                        presenter.mutation(
                            ChannelMutation.Follow(
                                FollowMutation.NotifsOnDeviceStatusReceived(isEnabled)
                            )
                        )
                    }
                }
            }
        }
    }

    override fun actuallyShowSalo(salo: SaloFactory, duration: Float) {
        // Salo messages are mounted in the host activity, not in this fragment's view.
        salo.showIn(requireActivity(), duration)
    }

    private fun updateError(error: Throwable?) {
        requireView().findViewById<WasdEpoxyRecyclerView>(R.id.fragment_channel_epoxy)
            .show(error == null)
        requireView().findViewById<FrameLayout>(R.id.fragment_channel_error_container).show(error != null)
        if (error != null) {
            // Only the first child that is a BaseErrorFragment is checked; it decides whether a
            // new error fragment is needed.
            val existingErrorFragment = childFragmentManager.fragments.firstOrNull { it is BaseErrorFragment }
            val errorFragment = when (error) {
                // For a repeated NetworkError the existing fragment is kept and only its retry
                // listener is rebound to send Refresh, so no transaction runs and errorFragment is
                // null.
                StorageError.NetworkError -> {
                    if (existingErrorFragment is NetworkErrorFragment) {
                        existingErrorFragment.onRetryListener = { presenter.mutation(ChannelMutation.Refresh) }
                        null
                    } else {
                        NetworkErrorFragment().apply {
                            onRetryListener = { presenter.mutation(ChannelMutation.Refresh) }
                        }
                    }
                }
                // takeIf yields null when the same error type is already shown. Example: a second
                // AirplaneError leaves the current fragment in place.
                StorageError.AirplaneError -> AirplaneModeErrorFragment()
                    .takeIf { existingErrorFragment !is AirplaneModeErrorFragment }
                else -> UnhandledErrorFragment()
                    .takeIf { existingErrorFragment !is UnhandledErrorFragment }
            }
            // Runs only when the error type changed. commitAllowingStateLoss lets render commit
            // even after instance state was saved, where a plain commit would throw.
            errorFragment?.let {
                val fragmentManager = childFragmentManager
                fragmentManager.beginTransaction()
                    .replace(R.id.fragment_channel_error_container, it)
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.fragment_channel_share -> {
                // Sharing goes through the presenter, which holds the channel name and link and
                // replies with ChannelAction.ShareChannel.
                presenter.mutation(ChannelMutation.ShareChannelClicked)
                true
            }
            R.id.fragment_current_channel_settings -> {
                navigationManager.open(Screens.SettingsScreen())
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun initList() {
        // Each list callback turns into either a presenter mutation or a direct navigation. The
        // controller also gets the fragment lifecycle and the context.
        controller = ChannelController(
            context = requireContext(),
            amazingBtnListener = ::showAmazingDialog,
            editBtnClickListener = { navigationManager.open(Screens.ChannelSettingsScreen()) },
            followListener = { presenter.mutation(ChannelMutation.Follow(FollowMutation.FollowSwitched(it))) },
            subscribeNotifListener = {
                presenter.mutation(
                    ChannelMutation.Follow(FollowMutation.SubscribeNotificationsSwitched(it))
                )
            },
            subscribersListener = { presenter.mutation(ChannelMutation.SubscribersClicked) },
            challengeListener = { presenter.mutation(ChannelMutation.ChallengesClicked) },
            sortingTypeListener = { presenter.mutation(ChannelMutation.SortingTypeChanged(it)) },
            videoTypeSelected = { presenter.mutation(ChannelMutation.VideoTypeChanged(it)) },
            videoItemClickListener = ::showVideoItemScreen,
            videoItemMoreListener = ::showMediaContainerPopup,
            needMoreListener = {
                presenter.mutation(ChannelMutation.LoadMoreTriggered(it))
            },
            expandStateChanged = {
                presenter.mutation(ChannelMutation.BlocksExpandStateChanged(it))
            },
            joinLeagueListener = { presenter.mutation(ChannelMutation.JoinLeagueClicked) },
            buyBoostClicked = { presenter.mutation(ChannelMutation.BuyBoostClicked) },
            lifecycle = lifecycle,
            openCoinsHistoryListener = { navigationManager.open(Screens.LeagueCoinsHistoryScreen(coins = it)) },
        )
        val recyclerView = requireView().findViewById<WasdEpoxyRecyclerView>(R.id.fragment_channel_epoxy)
        // Tablets get a grid whose span count comes from resources, with per-item spans from the
        // controller. Other devices get a single-column list.
        recyclerView.layoutManager = if (recyclerView.resources.isTablets()) {
            GridLayoutManager(
                recyclerView.context,
                recyclerView.resources.getInteger(R.integer.grid_span_size_streams)
            ).apply {
                spanSizeLookup = controller.getSpanSizeLookup()
            }
        } else {
            LinearLayoutManager(recyclerView.context)
        }
        recyclerView.addItemDecoration(StreamListItemDecoration(recyclerView.context))
        recyclerView.setController(controller)
        // Builds models once before any state arrives; later builds follow each controller.state
        // assignment in render.
        recyclerView.requestModelBuild()
        recyclerView.itemAnimator = null
    }

    private fun initSwipeRefresh() {
        requireView().findViewById<ColoredSwipeRefreshLayout>(R.id.fragment_channel_swipe_refresh).apply {
            setOnRefreshListener {
                // Pull-to-refresh sends Refresh. render turns the indicator off once a state with
                // loading=false arrives.
                presenter.mutation(ChannelMutation.Refresh)
            }
        }
    }

    private fun initAppBarConfigurator() {
        val recyclerView = requireView().findViewById<WasdEpoxyRecyclerView>(R.id.fragment_channel_epoxy)
        appBarConfigurator = RecyclerViewAppBarConfigurator(
            recyclerView = recyclerView,
            isShown = isShown(),
            hiddenChangedEvents = observeHiddenChanged()
        )
    }

    private fun initScreenResults() {
        // Listens to every screen result on the main thread and keeps only channel settings
        // results. Results without a newChannel are ignored, and a null avatar URL becomes an
        // empty string. The subscription ends with disposables.
        screenResultProvider.allResults
            .observeOn(mainThread())
            .filter { it is ChannelSettingsResult }
            .map { it as ChannelSettingsResult }
            .subscribe { data ->
                data.newChannel?.let { newChannel ->
                    presenter.mutation(
                        ChannelMutation.ChannelChanged(
                            name = newChannel.name,
                            description = newChannel.description,
                            descriptionEnabled = newChannel.descriptionEnabled,
                            avatar = newChannel.avatarUrl ?: "",
                            blocks = data.newBlocks
                        )
                    )
                }
            }
            .addTo(disposables)
    }

    private fun initPresenter() {
        // The flag comes from createInstance. If it is absent, getBoolean gives false, so the
        // screen starts on videos.
        val videoType = if (requireArguments().getBoolean(EXTRA_CHANNEL_IS_NEED_OPEN_CLIPS)) {
            VideoType.CLIP
        } else {
            VideoType.VIDEO
        }
        // Init data is rebuilt from arguments each time the view is created, and the presenter is
        // asked to initialize only if needed. A missing channel id reads as 0 through getLong.
        presenter.initializeIfNeeded(
            ChannelInitData(
                channelId = requireArguments().getLong(EXTRA_CHANNEL_ID),
                initialVideoType = videoType
            )
        )
        // States go to render and one-off events to onAction. The subscription ends with
        // disposables.
        presenter.subscribe(this::render, this::onAction)
            .addTo(disposables)
    }

    private fun showMediaContainerPopup(container: VideoContainer, view: View) {
        val popupMenu = PopupMenu(requireContext(), view)
        popupMenu.inflate(R.menu.menu_manage_own_mediacontainer)
        val deleteItem = popupMenu.menu.findItem(R.id.action_delete_mediacontainer)
        // Recolors the delete entry's existing title red, keeping its text.
        deleteItem.title = span {
            colorRes(deleteItem.title.toString(), R.color.pale_red)
        }
        popupMenu.setOnMenuItemClickListener {
            return@setOnMenuItemClickListener when (it.itemId) {
                R.id.action_share_mediacontainer -> {
                    shareVideoContainer(container)
                    true
                }
                R.id.action_delete_mediacontainer -> {
                    showDeleteConfirmationDialog(container)
                    true
                }
                else -> false
            }
        }
        val deleteMenuItem = popupMenu.menu.findItem(R.id.action_delete_mediacontainer)
        // Delete is shown only for the user's own channel. With no state yet, it is hidden.
        deleteMenuItem.isVisible = state?.isCurrentChannel == true
        popupMenu.show()
    }

    private fun showDeleteConfirmationDialog(container: VideoContainer) {
        // The title or name is inserted into the dialog strings; any other container type gets an
        // empty name.
        val name = when (container) {
            is UiClip -> container.title
            is UiMediaContainer -> container.name
            else -> ""
        }
        val title = resources.getString(R.string.fragment_channel_delete_mediacontainer_dialog_title, name)
        val body = resources.getString(R.string.fragment_channel_delete_mediacontainer_dialog_body, name)
        makeDialog {
            title(title)
            body(body)
            positive(R.string.fragment_channel_delete_mediacontainer_confirm) {
                // Deletion is confirmed to the presenter with the container. A failure comes back
                // as ShowMediaContainerDeletionError.
                presenter.mutation(ChannelMutation.DeleteAccepted(container))
            }
            negative(R.string.common_cancel) {}
        }.show()
    }

    private fun showVideoItemScreen(item: VideoContainer, view: View) {
        when (item) {
            is UiMediaContainer.Live -> {
                Analytics.Stream.reportStreamScreenShown(
                    channelId = item.channelId,
                    status = Analytics.Stream.Status.LIVE,
                    from = Analytics.Stream.OpenedFrom.CHANNEL_STREAMS
                )
                navigationManager.open(
                    Screens.StreamScreen(
                        mediaContainerId = item.id,
                        channelId = item.channelId,
                        sharedView = view.findViewById<HomeMediaContainerPreviewView>(R.id.channel_stream_preview_view)
                    )
                )
            }
            is UiMediaContainer.Archive -> {
                Analytics.Stream.reportStreamScreenShown(
                    channelId = item.channelId,
                    status = Analytics.Stream.Status.ARCHIVE,
                    from = Analytics.Stream.OpenedFrom.CHANNEL_STREAMS
                )
                navigationManager.open(
                    Screens.StreamScreen(
                        mediaContainerId = item.id,
                        channelId = item.channelId,
                        sharedView = view.findViewById<HomeMediaContainerPreviewView>(R.id.channel_stream_preview_view)
                    )
                )
            }
            is UiClip -> {
                // The clip's position is looked up in the currently rendered clip list. Example:
                // the third clip gives 2; if there is no clip data or the clip is absent,
                // positionInList is null.
                val clipsData = state?.videoData?.get(VideoType.CLIP)
                val clipIndex = clipsData?.dataList?.indexOrNull(item)
                navigationManager.open(
                    Screens.ClipScreen(
                        clipId = item.id,
                        uiClip = item,
                        sharedPreviewView = view,
                        positionInList = clipIndex
                    )
                )
            }
        }
    }

    private fun showAmazingDialog() {
        AmazingDialog()
            .apply { presenter = amazingPresenter }
            .show(childFragmentManager, null)
    }

    private fun shareVideoContainer(container: VideoContainer) {
        // Clips get a clip link, and media containers get a video link flagged live for Live
        // items. Analytics is reported only for media containers, and any other type throws
        // NotImplementedError.
        val (link, title) = when (container) {
            is UiClip -> {
                val url = Channel.createClipLink(container.channelName, container.id)
                Pair(url, container.title)
            }
            is UiMediaContainer -> {
                Analytics.Channel.reportShareChannelBtnClicked()
                val url = Channel.createChannelVideoLink(
                    container.channelName,
                    container.id,
                    live = container is UiMediaContainer.Live
                )
                Pair(url, container.name)
            }
            else -> throw NotImplementedError()
        }
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        val message = resources.getString(R.string.share_stream_text, title, link)
        intent.putExtra(Intent.EXTRA_TEXT, message)
        intent.type = "text/plain"
        // The share intent goes through a system chooser with the common share title.
        startActivity(Intent.createChooser(intent, getString(R.string.common_share)))
    }

    companion object {
        /**
         * These argument keys are read back in initPresenter.
         */
        private const val EXTRA_CHANNEL_ID = "channel_id"
        private const val EXTRA_CHANNEL_IS_NEED_OPEN_CLIPS = "channel_is_need_open_clips"
        /**
         * Bundle key under which onSaveInstanceState stores componentKey.
         */
        private const val KEY_COMPONENT_KEY = "component_key"

        /**
         * Both values are added through separate addArguments calls, and initPresenter reads them
         * with requireArguments.
         */
        fun createInstance(channelId: Long, isNeedOpenClips: Boolean) =
            ChannelFragment().apply {
                addArguments {
                    putLong(EXTRA_CHANNEL_ID, channelId)
                }
                addArguments {
                    putBoolean(EXTRA_CHANNEL_IS_NEED_OPEN_CLIPS, isNeedOpenClips)
                }
            }
    }
}
