/*
 * Hosts a live stream screen made of a player, chat, stream info, stickers, gifts and donation
 * overlays, with separate portrait and landscape layouts. Creation runs through the inner
 * StreamInitializer, which subscribes render and action to the injected presenter, wires views for
 * the current orientation and adds the chat and info child fragments once the enter transition
 * ends. User input and view callbacks go back to the presenter as StreamMutation values, and the
 * presenter answers with new StreamState values to render and one-off StreamAction values. The
 * shared fields state, collapseProcessor and collapseWhenPossible connect collapsing, orientation
 * changes, picture-in-picture and back handling.
 */
package ru.synetix.mobile.view.stream

import android.app.PictureInPictureParams
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.util.Rational
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Transition

import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.material.tabs.TabLayout

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.Subject

import javax.inject.Inject

import kotlin.math.min

import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.model.channel.Donation
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.pipEnabledOnPhone
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.addEndCancelListener
import ru.synetix.mobile.util.extension.view.addKeyboardHeightListener
import ru.synetix.mobile.util.extension.view.addOnPageChangeListener
import ru.synetix.mobile.util.extension.view.locationInWindow
import ru.synetix.mobile.util.extension.view.getStatusBarHeight
import ru.synetix.mobile.util.extension.view.getWindowHeight
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.initFullscreenVideoMode
import ru.synetix.mobile.util.extension.view.isInPictureInPictureMode
import ru.synetix.mobile.util.extension.view.isLandscapeOrientation
import ru.synetix.mobile.util.extension.view.isPortraitOrientation
import ru.synetix.mobile.util.extension.view.isVisible
import ru.synetix.mobile.util.extension.view.openUrl
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.extension.view.showSystemUi
import ru.synetix.mobile.util.extension.view.viewTouched
import ru.synetix.mobile.util.logger.Log
import ru.synetix.mobile.util.view.OneOf
import ru.synetix.mobile.view.BackPressedListener
import ru.synetix.mobile.view.chat.ChatFragment
import ru.synetix.mobile.view.chat.donate.DonationDialogView
import ru.synetix.mobile.view.chat.sticker.StickerPanelView
import ru.synetix.mobile.view.common.adapter.pager.BasePagerFragment
import ru.synetix.mobile.view.common.adapter.pager.FragmentPagerAdapter
import ru.synetix.mobile.view.common.component.GenericTextWithButton
import ru.synetix.mobile.view.common.component.amazing.AmazingDialog
import ru.synetix.mobile.view.common.custom.GapView
import ru.synetix.mobile.view.common.custom.NotClickableRecyclerView
import ru.synetix.mobile.view.common.custom.SelectionEditText
import ru.synetix.mobile.view.common.custom.WasdViewPager
import ru.synetix.mobile.view.common.itemanimator.TranslateFromEndItemAnimator
import ru.synetix.mobile.view.league.join.JoinLeagueDialog
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.stream.gifts.GiftsView
import ru.synetix.mobile.view.stream.info.StreamInfoFragment
import ru.synetix.mobile.view.stream.info.views.StreamInfoView
import ru.synetix.mobile.view.stream.mentionsland.StreamLandMentionController
import ru.synetix.mobile.view.stream.player.PlayerFragment

class StreamFragment : OverlayNavigationFragment(), BackPressedListener {

    /**
     * Holds the setup steps; initOnViewCreated runs from onViewCreated, and initChildFragments
     * runs once the enter transition has finished or been skipped.
     */
    private val initializer = StreamInitializer()
    private val streamAnimations = StreamAnimations()
    /**
     * Global layout listeners added to the root view; onDestroyView removes each of them from the
     * root's tree observer. Insertion order is kept and the same listener is stored only once.
     */
    private val rootListeners = LinkedHashSet<ViewTreeObserver.OnGlobalLayoutListener>()

    @Inject
    lateinit var presenter: StreamPresenter

    @Inject
    lateinit var streamScreenEvents: Subject<StreamScreenEvent>

    @Inject
    lateinit var longLivingEvents: Subject<LongLivingStreamScreenEvent>

    /**
     * Only created in landscape by initMentions, so renderMentions does nothing in portrait.
     */
    private var mentionsController: StreamLandMentionController? = null
    private var presenterDisposable: Disposable? = null
    private var hideUiDisposable: Disposable? = null
    /**
     * Created lazily on the first layout of the fragment view, once view sizes are known; null
     * before that.
     */
    internal var collapseProcessor: StreamCollapseProcessor? = null
    /**
     * Set when collapse is asked for in landscape, kept across recreation through
     * onSaveInstanceState, and used once after the next portrait layout to collapse without
     * animation.
     */
    internal var collapseWhenPossible: Boolean = false
    internal var landChatProcessor: StreamLandChatProcessor? = null
    /**
     * Last state passed to render, read by back handling, the fullscreen keyboard check and the
     * gift listener.
     */
    internal var state: StreamState = StreamState.Placeholders()

    /**
     * Rotation is allowed unless a collapse processor exists and reports itself collapsed, so it
     * is also allowed before the first layout.
     */
    override val enableRotation: Boolean? get() = collapseProcessor?.isCollapsed != true

    /**
     * Views whose touches take priority: portrait returns only the stream_player_fir_tree view,
     * landscape adds the time bar and the sticker panel. Each read looks the views up again in the
     * current view.
     */
    internal val touchPriorityViews: List<View>
        get() = if (resources.isPortraitOrientation()) {
            listOf(requireView().findViewById<EventView>(R.id.stream_player_fir_tree))
        } else {
            listOf(
                requireView().findViewById<DefaultTimeBar>(R.id.exo_progress),
                requireView().findViewById<StickerPanelView>(R.id.stream_stickers),
                requireView().findViewById<EventView>(R.id.stream_player_fir_tree)
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The translucent dark theme is set before super.onCreate so it is in place before the
        // layout is inflated.
        if (resources.isLandscapeOrientation()) {
            activity?.setTheme(R.style.AppTheme_Dark_TranslucentUI)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_stream, container, false)

    override fun inject(savedInstanceState: Bundle?) {
        // The stream component is cached by the (media container id, channel id) pair from the
        // arguments, so a recreated fragment gets the same component; onEventualDeath clears the
        // cache.
        val streamComponentCacheKey = requireArguments().getLong(ARG_MEDIA_CONTAINER_ID) to requireArguments().getLong(ARG_CHANNEL_ID)
        Components.streamScreenComponent.get(streamComponentCacheKey).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the mode is OPEN, none of the initializer steps run and only a log entry is
        // written.
        if (streamClosePIPMode == PipMode.OPEN) {
            Log.crashlytics(
                Log.CrashlyticsTag.STREAM, "Stream fragment PIP mode, mcId: ${requireArguments().getLong(ARG_MEDIA_CONTAINER_ID)}")
        } else {
            with(initializer) {
                // View wiring and the presenter subscription come before the transition handling,
                // which can add child fragments and send EnterTransitionFinished right away.
                initOnViewCreated(savedInstanceState)
                handleEnterTransition(savedInstanceState)
                presenter.mutation(StreamMutation.HideKeyboard)
                Log.crashlytics(
                    Log.CrashlyticsTag.STREAM,
                    "Stream fragment ${if (savedInstanceState != null) "recreated" else "created"} " +
                            "${if (resources.isPortraitOrientation()) "PORTRAIT" else "LANDSCAPE"} " +
                            "mcId: ${requireArguments().getLong(ARG_MEDIA_CONTAINER_ID)}"
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Leaving picture-in-picture resets the mode, so the next onViewCreated runs the full
        // setup.
        if (!requireContext().isInPictureInPictureMode()) {
            streamClosePIPMode = PipMode.NOT_PIP_MODE
        }
        presenter.mutation(StreamMutation.OnStart(requireContext().isInPictureInPictureMode()))
    }

    override fun onStop() {
        super.onStop()
        // Outside picture-in-picture the mode is NOT_PIP_MODE. The first stop while in
        // picture-in-picture moves NOT_PIP_MODE to OPEN; a stop in picture-in-picture from OPEN or
        // CLOSED gives CLOSED.
        streamClosePIPMode = when {
            !requireContext().isInPictureInPictureMode() -> PipMode.NOT_PIP_MODE
            streamClosePIPMode != PipMode.NOT_PIP_MODE -> PipMode.CLOSED
            else -> PipMode.OPEN
        }
        presenter.mutation(StreamMutation.OnStop(requireContext().isInPictureInPictureMode()))
    }

    override fun onDestroyView() {
        // Shows the system bars again, since landscape setup hides them for fullscreen video, then
        // drops the presenter subscription so no render reaches views that are going away.
        presenter.mutation(StreamMutation.OnDestroy)
        activity?.let { it.showSystemUi() }
        presenterDisposable?.dispose()
        hideUiDisposable?.dispose()
        // Detaching the adapter lets the pager release its child fragment pages together with the
        // view.
        requireView().findViewById<WasdViewPager>(R.id.stream_pager)?.adapter = null
        // Removes every global layout listener kept in rootListeners, namely the keyboard
        // listeners added during setup.
        requireView().findViewById<View>(R.id.activity_stream_root)?.let { root ->
            for (listener in rootListeners) {
                root.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }
        streamAnimations.destroy()
        requireView().findViewById<StickerPanelView>(R.id.stream_stickers)?.clear()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Kept so a landscape-to-portrait recreation started by collapse can finish collapsing in
        // the new layout.
        outState.putBoolean(KEY_COLLAPSE_WHEN_POSSIBLE, collapseWhenPossible)
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed(): Boolean {
        // Local copy so the smart cast to StreamState.Data below holds.
        val state = state
        // Landscape always consumes back: it closes the sticker container when visible, otherwise
        // turns the screen. In portrait, only-chat mode is reverted first, then collapse decides;
        // back is passed on only when the player is already collapsed.
        fun orientationControllerBackPressed() = when {
            resources.isLandscapeOrientation() -> {
                if (requireView().findViewById<OneOf>(R.id.stream_stickers_container)?.isVisible() == true) {
                    showStickersOrAuthorizeLandscape(false, false)
                } else {
                    orientationController.toggleOrientation()
                }
                true
            }
            state is StreamState.Data && state.isOnlyChat -> {
                presenter.mutation(StreamMutation.RevertOnlyChat)
                true
            }
            else -> {
                collapse()
            }
        }
        // Runs before the local function is called, so any back press also hides an open donation
        // dialog.
        requireView().findViewById<Group>(R.id.fragment_stream_donation)?.hide()
        return orientationControllerBackPressed()
    }

    override fun onEventualDeath() {
        super.onEventualDeath()
        // Ends the presenter and drops the cached stream component built in inject, so the next
        // stream screen builds a new one.
        presenter.finish()
        Components.streamScreenComponent.clear()
    }

    /**
     * Returns true when the back action was used up. Landscape sets collapseWhenPossible and turns
     * the screen, and the collapse happens after the portrait layout in initCollapseMask. Portrait
     * collapses with animation unless already collapsed, in which case it returns false.
     */
    fun collapse(): Boolean {
        var result = true
        if (resources.isLandscapeOrientation()) {
            collapseWhenPossible = true
            presenter.mutation(StreamMutation.HideKeyboard)
            orientationController.toggleOrientation()
        } else if (collapseProcessor?.state != StreamCollapseProcessor.CollapseState.COLLAPSED) {
            collapseProcessor?.collapse(true)
        } else {
            result = false
        }
        return result
    }

    fun onUserLeaveHint() {
        // Both the device check and the user preference must allow picture-in-picture.
        if (pipEnabledOnPhone() && Preferences.pipEnabled.get()) {
            val streamDimension = getStreamDimension()
            val heightRatio: Float = 16 / 9f
            // The source rect follows the player's current form: the collapsed rect when
            // collapsed, the expanded one otherwise, including when no processor exists yet.
            val rect = when (collapseProcessor?.state) {
                StreamCollapseProcessor.CollapseState.COLLAPSED -> streamDimension.collapsedRect
                else -> streamDimension.expandedRect
            }
            val rectWidth = rect.width()
            // Width is derived from the rect height at 16:9; for a 360 px high rect it is 640,
            // giving a 640:360 aspect ratio.
            val width = (rect.height() * heightRatio).toInt()
            // A zero-height rect, for example before layout, skips picture-in-picture entirely.
            if (width > 0 && rect.height() > 0) {
                presenter.mutation(StreamMutation.HideKeyboard)
                val params = PictureInPictureParams
                    .Builder()
                    .setAspectRatio(Rational(width, rect.height()))
                    .setSourceRectHint(rect.apply { offset((rectWidth - width) / 2, context!!.getStatusBarHeight()) })
                    .build()
                // The exception is swallowed, so a refused request leaves the screen as it is.
                try {
                    activity?.enterPictureInPictureMode(params)
                } catch (e: IllegalStateException) {
                    // the activity may be unable to enter PIP at this moment
                }
            }
        }
    }

    private fun handleEnterTransition(savedInstanceState: Bundle?) {
        val transition = enterTransition as? Transition
        // With saved state or no Transition enter transition, child fragments are added at once;
        // otherwise they wait for the transition to end or be cancelled.
        if (savedInstanceState != null || transition == null) {
            initializer.initChildFragments()
            presenter.mutation(StreamMutation.EnterTransitionFinished)
        } else {
            postponeEnterTransition()
            transition.addEndCancelListener {
                // Clearing the enter transition keeps it from playing again.
                setEnterTransition(null)
                initializer.initChildFragments()
                presenter.mutation(StreamMutation.EnterTransitionFinished)
            }
        }
    }

    /**
     * Stores newState first, so the render helpers and listeners that read the state field see the
     * new value.
     */
    internal fun render(oldState: StreamState, newState: StreamState) {
        state = newState
        when (newState) {
            is StreamState.Placeholders -> renderStreamInfo(newState)
            is StreamState.Data -> {
                // The keyboard backdrop is shown exactly while the state reports a visible
                // keyboard.
                requireView().findViewById<View>(R.id.stream_keyboard_substrate)?.show(state.isKeyboardVisible())
                renderStreamInfo(newState)
                renderStickers(newState)
                renderMentions(newState)
                renderOnlyChat(oldState, newState)
                // Any later change a GiftsView callback makes to the queue is written only into
                // state, not re-rendered here.
                requireView().findViewById<GiftsView>(R.id.gifts_overlay).gifts = newState.giftsQueue
            }
        }
    }

    private fun renderStreamInfo(newState: StreamState) {
        when(newState) {
            is StreamState.Placeholders -> {
                // Network info takes precedence over cached db info; if both are missing or the
                // channel flag is unknown, the view is left unchanged.
                val mcInfo = newState.networkMcInfo ?: newState.dbMcInfo
                if (mcInfo == null || newState.isCurrentChannel == null) return
                requireView().findViewById<StreamInfoView>(R.id.stream_info_view)?.updateStreamInfo(
                    mcInfo,
                    newState.isCurrentChannel)
            }
            is StreamState.Data -> {
                val streamInfoView = requireView().findViewById<StreamInfoView>(R.id.stream_info_view) ?: return
                // False when the processor is null, so the info view stays hidden until the first
                // layout creates a processor and its listener re-renders.
                val visibleCollapsed = collapseProcessor?.isCollapsed == false
                val visibleStream = newState.streamInfoShown
                if (visibleStream && visibleCollapsed) streamInfoView.show() else streamInfoView.hide()
                streamInfoView.updateStreamInfo(newState.mcInfo, newState.isCurrentChannel)
            }
        }
    }

    private fun renderStickers(newState: StreamState) {
        if (newState !is StreamState.Data) return
        // A null pack list leaves the panel with its current packs.
        if (newState.stickersPacks != null) {
            requireView().findViewById<StickerPanelView>(R.id.stream_stickers)?.setStickerPacks(newState.stickersPacks)
        }
    }

    private fun renderMentions(newState: StreamState) {
        if (newState !is StreamState.Data) return
        if (newState.mentions != null) {
            mentionsController?.mentions = newState.mentions
        }
    }

    private fun renderOnlyChat(oldState: StreamState, newState: StreamState) {
        // Reacts only to a change between two Data states; an unchanged flag or a change out of
        // Placeholders does nothing.
        if (oldState !is StreamState.Data || newState !is StreamState.Data) return
        when {
            !oldState.isOnlyChat && newState.isOnlyChat -> {
                // Collapse handling is switched off while only chat is shown and switched back on
                // when it is reverted.
                collapseProcessor?.enabled = false
                setOnlyChat(true)
            }
            oldState.isOnlyChat && !newState.isOnlyChat-> {
                collapseProcessor?.enabled = true
                setOnlyChat(false)
            }
        }
    }

    /**
     * Runs one-off presenter actions; action types not listed fall through to the empty else
     * branch.
     */
    internal fun action(action: StreamAction) {
        when (action) {
            is StreamAction.OpenUrl -> context?.openUrl(action.url)
            is StreamAction.ShowLoginScreen -> navigationManager.open(Screens.LoginScreen())
            is StreamAction.ShareMediaContainer -> shareStream(action.mediaContainerName, action.link)
            is StreamAction.ShowChallenge -> {
                requireView().findViewById<StreamChallengeView>(R.id.stream_challenge)?.run {
                    bindChallenge(action.challenge, action.channelName, action.donateAction)
                    show(true)
                }
            }
            is StreamAction.OpenChannelScreen -> navigationManager.open(Screens.ChannelScreen(action.channelId))
            is StreamAction.ToggleChat -> landChatProcessor?.toggleChat()
            is StreamAction.ShowDonationDialog -> showDonation(action.donation, action.pinView)
            is StreamAction.InvalidateOverlay ->
                requireView().findViewById<GapView>(R.id.fragment_stream_overlay)?.takeIf { it.isVisible() }?.invalidate()
            is StreamAction.ShowAmazing -> AmazingDialog()
                .apply { presenter = action.amazingPresenter }
                .show(childFragmentManager, null)
            is StreamAction.ShowBuySubscription -> navigationManager.open(
                Screens.BuySubscriptionScreen(
                    action.channelId,
                    action.channelName,
                    action.sellerId,
                    requireView().findViewById<ConstraintLayout>(R.id.activity_stream_content)!!.height -
                        requireView().findViewById<FrameLayout>(R.id.stream_video_content).height
                )
            )
            is StreamAction.ShowStickersOrAuthorized -> if (resources.isPortraitOrientation()) {
                showStickersOrAuthorizePortrait()
            } else {
                showStickersOrAuthorizeLandscape(true, action.authorized)
            }
            is StreamAction.ShowErrorSalo -> when (action.error) {
                is StorageError.NotFoundError -> {
                    showSalobar(message = R.string.stream_not_found)
                }
            }
            is StreamAction.StreamEvent -> {
                // Left events go to the per-screen subject, right events go through
                // sendLongLivingStreamEvent on the long-living subject.
                action.event.fold(
                    ifLeft = { screenEvent -> streamScreenEvents.onNext(screenEvent) },
                    ifRight = { longLivingEvent -> longLivingEvents.sendLongLivingStreamEvent(longLivingEvent) }
                )
            }
            is StreamAction.ShowJoinLeagueDialog -> {
                // Uses the fragment manager this fragment belongs to, so the dialog is not a child
                // of this fragment.
                fragmentManager?.let {
                    JoinLeagueDialog.createInstance(action.showOnboarding, false).show(it, null)
                }
            }
            is StreamAction.ShowGiftPanel -> navigationManager.open(
                Screens.GiftsPanelScreen(
                    action.streamId,
                    action.channelId,
                    action.mcId,
                    action.streamerInLeague,
                    action.streamWithLeagueTag,
                    action.inputHeight
                )
            )
            is StreamAction.ShowReportStreamScreen -> {
                context?.openUrl(action.url, true)
            }
            is StreamAction.ShowBanSalo -> {
                // Each ban result type has its own message.
                val messageResId = when (action.saloType) {
                    StreamAction.BanSaloType.SUCCESS -> R.string.player_ban_channel_success
                    StreamAction.BanSaloType.EMPTY_REASON -> R.string.player_ban_reason_empty
                    StreamAction.BanSaloType.ERROR -> R.string.player_ban_channel_error
                }
                showSalobar(message = messageResId)
            }
            else -> {}
        }
    }

    private fun shareStream(mediaContainerName: String, link: String) {
        // A plain text ACTION_SEND intent carrying the formatted share text, shown through a
        // chooser with the share title.
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.share_stream_text, mediaContainerName, link))
            type = "text/plain"
        }
        startActivity(Intent.createChooser(sendIntent, getString(R.string.common_share)))
    }

    /**
     * Builds new rects on every call. The stream rect copies the video container bounds. The
     * collapsed rect starts at collapsedX and ends collapsedBottomOffset above the content bottom:
     * with content height 2000, offset 100 and collapsed height 200 it spans 1700 to 1900. A
     * missing content view counts as height 0.
     */
    internal fun getStreamDimension(): StreamCollapseProcessor.StreamDimension {
        val collapsedWidth = resources.getDimension(R.dimen.fragment_stream_collapsed_width).toInt()
        val collapsedHeight = resources.getDimension(R.dimen.fragment_stream_collapsed_height).toInt()
        val collapsedX = resources.getDimension(R.dimen.fragment_stream_collapsed_x).toInt()
        val collapsedBottomOffset = resources.getDimension(R.dimen.fragment_stream_collapsed_bottom_offset).toInt()
        val videoContent = requireView().findViewById<FrameLayout>(R.id.stream_video_content)
        val streamRect = Rect(videoContent.left, videoContent.top, videoContent.right, videoContent.bottom)
        val collapsedRect =
            Rect(
                collapsedX,
                (requireView().findViewById<ConstraintLayout>(R.id.activity_stream_content)?.height ?: 0) -
                        collapsedBottomOffset - collapsedHeight,
                collapsedX + collapsedWidth,
                (requireView().findViewById<ConstraintLayout>(R.id.activity_stream_content)?.height ?: 0) -
                        collapsedBottomOffset
            )
        // The third value passed is the content view's full height, 0 when the view is absent.
        val heightDif = requireView().findViewById<ConstraintLayout>(R.id.activity_stream_content)?.height ?: 0
        return StreamCollapseProcessor.StreamDimension(streamRect, collapsedRect, heightDif)
    }

    /**
     * Sizes are set before the listener is attached, and they are refreshed on later layouts by
     * initCollapseMask and initPlayerSizeListener.
     */
    internal fun createCollapseProcessor() = StreamCollapseProcessor(requireContext()).apply {
        updateStreamDimens(getStreamDimension())
        // After StreamCreateCollapseProcessorApplyLambda1 runs, the listener hides the keyboard
        // when collapsed and re-renders stream info, whose visibility depends on isCollapsed.
        listener = {
            StreamCreateCollapseProcessorApplyLambda1(this, this@StreamFragment)(it)
            // a collapsed player keeps neither the keyboard nor the stream info
            if (isCollapsed) presenter.mutation(StreamMutation.HideKeyboard)
            renderStreamInfo(this@StreamFragment.state)
        }
    }

    internal fun updatePlayerSize(keyboardShown: Boolean) {
        // May be called from a keyboard listener after the fragment has lost its activity or view,
        // and then does nothing.
        if (activity == null || view == null) return
        requireView().findViewById<ConstraintLayout>(R.id.activity_stream_content) ?: return
        // Tabs are hidden while typing. The info view is only hidden here; it is shown again by
        // renderStreamInfo.
        requireView().findViewById<TabLayout>(R.id.stream_pager_tabs)?.run {
            if (keyboardShown) hide() else show()
        }

        requireView().findViewById<StreamInfoView>(R.id.stream_info_view)?.apply {
            if (keyboardShown) hide()
        }

        val layoutWidth = requireView().findViewById<ConstraintLayout>(R.id.activity_stream_content)!!.width
        // The 16:9 player height for the content width, such as 607.5 for a width of 1080.
        val mediaContainerHeightTarget: Float = layoutWidth / (16 / 9f)
        val screenHeight = requireActivity().getWindowHeight()
        // The share of the window the full-size player would take: 607.5 over 2340 is about 0.26.
        val heightOfScreenPercent: Float = mediaContainerHeightTarget / screenHeight
        when {
            // keyboard closed
            !keyboardShown -> {
                requireView().findViewById<FrameLayout>(R.id.stream_video_content).show()
                with(streamAnimations) { animatePlayerHeight(mediaContainerHeightTarget.toInt()) }
            }
            // keyboard open, player small enough to stay visible
            heightOfScreenPercent <= MAX_PLAYER_TO_WINDOW_RATIO_TO_SHOW_PLAYER_WITH_KEYBOARD -> {
                requireView().findViewById<FrameLayout>(R.id.stream_video_content).show()
                val layoutHeight = requireView().findViewById<ConstraintLayout>(R.id.activity_stream_content)!!.height
                val editTextHeight = requireView().findViewById<SelectionEditText>(R.id.message_edit_text)?.height ?: 0
                val centeredPlayerBottomY: Float = (layoutHeight - editTextHeight) / 2f
                val heightValue: Float = min(centeredPlayerBottomY, mediaContainerHeightTarget)
                with(streamAnimations) { animatePlayerHeight(heightValue.toInt()) }
            }
            // keyboard open, player too tall
            else -> {
                with(streamAnimations) { animatePlayerHeight(0) }
            }
        }
    }

    private fun showStickersOrAuthorizePortrait() {
        // The value passed is the root height minus a 16:9 player at the root width, the room left
        // under the player.
        val statusBarHeight = requireView().findViewById<View>(R.id.activity_stream_root)!!.height
        val height = statusBarHeight - (requireView().findViewById<View>(R.id.activity_stream_root)!!.width / (16 / 9f)).toInt()

        navigationManager.open(Screens.StickerPanelDialogScreen(height))
    }

    internal fun showStickersOrAuthorizeLandscape(isStickerClick: Boolean, authorized: Boolean) {
        // Returns early in layouts without a sticker container.
        if (requireView().findViewById<OneOf>(R.id.stream_stickers_container) == null) return
        // A sticker click selects the sticker panel or the login prompt by authorization and shows
        // the container; false only animates the container away.
        if (isStickerClick) {
            requireView().findViewById<OneOf>(R.id.stream_stickers_container)!!.selectById(
                if (authorized) R.id.stream_stickers_and_emotions else R.id.stream_login_required
            )
            requireView().findViewById<OneOf>(R.id.stream_stickers_container)!!.show()
        }
        with(streamAnimations) { animateLandscapeStickersContainer(isStickerClick) }
    }

    private fun setOnlyChat(isOnlyChat: Boolean) {
        // Only-chat is animated in portrait only; in landscape the state changes without any view
        // change.
        if (resources.isPortraitOrientation()) {
            with(streamAnimations) { animateOnlyChat(isOnlyChat) }
        }
    }

    private fun showDonation(donation: Donation, pinView: View) {
        val view = requireView()
        // Places the dialog just under the pinned view in this fragment's coordinates: with the
        // fragment top at 100, the pin top at 400 and pin height 50, y is 450 - 100 + padding.
        val playerY = view.locationInWindow[1].toFloat()
        val pinY = pinView.locationInWindow[1].toFloat() + pinView.height
        val padding = resources.getDimensionPixelOffset(R.dimen.padding_16)

        view.findViewById<DonationDialogView>(R.id.fragment_stream_donation_dialog)?.apply {
            y = pinY - playerY + padding
            showDonation(donation)
        }
        // The overlay tracks the pin view, and a click on it hides the donation group (see
        // initDonation).
        view.findViewById<GapView>(R.id.fragment_stream_overlay)?.setTrackedView(pinView)
        view.findViewById<Group>(R.id.fragment_stream_donation)?.show()
    }

    /**
     * commitNow removes the fragment synchronously, so it is detached before initChat or initInfo
     * add it to the pager or container again.
     */
    private fun Fragment.remove(fragmentManager: FragmentManager) {
        fragmentManager.beginTransaction().remove(this).commitNow()
    }

    inner class StreamInitializer {
        val fragment: StreamFragment get() = this@StreamFragment


        fun initOnViewCreated(savedInstanceState: Bundle?) {
            // Without saved state the flag starts false.
            collapseWhenPossible = savedInstanceState?.getBoolean(KEY_COLLAPSE_WHEN_POSSIBLE) ?: false
            // Subscribes first, before the later steps that send mutations such as
            // LandChatStateChanged.
            initPresenter()

            if (resources.isPortraitOrientation()) {
                initStreamInfoView()
                initPager()
                initPlayerSizeListener()
                initDonation()
                initHideOnlyChat()
            } else {
                initFullscreenMode()
                initResizeSoftInputMode()
                initMentions()
            }

            initGestureMask()
            initStickersViews()
            initGifts()
            initPlayer()

            // The listener returned by addKeyboardHeightListener, if any, is kept in rootListeners
            // so onDestroyView can remove it; only portrait resizes the player.
            requireView().findViewById<View>(R.id.activity_stream_root)?.let {
                it.addKeyboardHeightListener { keyboardVisible, _ ->
                    if (resources.isPortraitOrientation()) updatePlayerSize(keyboardVisible)
                }?.let(rootListeners::add)
            }
        }

        fun initChildFragments() {
            // Can run from the transition end callback after the fragment was removed, so it stops
            // when the fragment is not added.
            if (!isAdded) return
            val channelId = requireArguments().getLong(ARG_CHANNEL_ID)
            initChat(channelId)
            initInfo(channelId)
        }

        private fun initPresenter() {
            presenterDisposable = presenter.subscribe(
                this@StreamFragment::render,
                this@StreamFragment::action)
        }

        private fun initStreamInfoView() {
            requireView().findViewById<StreamInfoView>(R.id.stream_info_view)?.onChannelAvatarClickListener = { _, channelId ->
                navigationManager.open(Screens.ChannelScreen(channelId))
            }
        }

        private fun initPager() {
            // Chat and info pages are added to this adapter later by initChildFragments.
            requireView().findViewById<WasdViewPager>(R.id.stream_pager)?.adapter =
                FragmentPagerAdapter(resources, childFragmentManager)
            requireView().findViewById<WasdViewPager>(R.id.stream_pager)?.addOnPageChangeListener(
                { presenter.mutation(StreamMutation.HideKeyboard) },
                { _, _ -> requireView().findViewById<Group>(R.id.fragment_stream_donation)?.hide() }
            )
            requireView().findViewById<TabLayout>(R.id.stream_pager_tabs)?.setupWithViewPager(requireView().findViewById(R.id.stream_pager))
        }

        private fun initStickersViews() {
            initStickers()
            initLoginButton()
        }

        private fun initGestureMask() {
            // The landscape chat processor is made before the touch router is built.
            if (resources.isLandscapeOrientation()) {
                initChatMask()
            }
            initCollapseMask()
            // touches on priority views pass through, the rest go to the player and the gesture processors
            requireView().findViewById<View>(R.id.stream_gesture_mask)?.setOnTouchListener(
                TouchRouter(this, StreamTouchHandler(this), ChatTouchHandler(this)))
        }

        private fun initCollapseMask() {
            // A top-left pivot makes scaling the video container shrink it toward its top-left
            // corner.
            requireView().findViewById<FrameLayout>(R.id.stream_video_content).pivotX = 0f
            requireView().findViewById<FrameLayout>(R.id.stream_video_content).pivotY = 0f
            // The first layout creates the processor and, if a collapse was left pending from
            // landscape, collapses without animation and clears the flag; later layouts refresh
            // its sizes.
            view?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                if (collapseProcessor == null) {
                    collapseProcessor = createCollapseProcessor()
                    if (collapseWhenPossible && resources.isPortraitOrientation()) {
                        collapseWhenPossible = false
                        collapseProcessor?.collapse(false)
                    }
                } else {
                    collapseProcessor?.updateStreamDimens(getStreamDimension())
                }
            }
        }

        private fun initPlayerSizeListener() {
            // Content size changes, such as the keyboard resizing the window, refresh the
            // processor's sizes too.
            requireView().findViewById<ConstraintLayout>(R.id.activity_stream_content)?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                collapseProcessor?.updateStreamDimens(getStreamDimension())
            }
        }

        private fun initDonation() {
            requireView().findViewById<GapView>(R.id.fragment_stream_overlay)?.setOnClickListener {
                requireView().findViewById<Group>(R.id.fragment_stream_donation)?.hide()
            }
        }

        private fun initFullscreenMode() {
            // The lambda reads the current state on each call and reports whether the keyboard is
            // hidden.
            activity?.window?.let { it.initFullscreenVideoMode(disposables) { !state.isKeyboardVisible() } }
        }

        private fun initChatMask() {
            // Reports the landscape chat as closed at the start.
            presenter.mutation(StreamMutation.LandChatStateChanged(false))
            val landChatProcessor = StreamLandChatProcessor(requireActivity())
            with(landChatProcessor) { initLayoutListeners() }
            // The keyboard listener goes into rootListeners so onDestroyView removes it; a
            // keyboard change closes stickers and hides the keyboard through the presenter.
            rootListeners.add(
                with(landChatProcessor) { initKeyboardListener(
                    { showStickersOrAuthorizeLandscape(false, false) },
                    { presenter.mutation(StreamMutation.HideKeyboard) }
                ) }
            )
            landChatProcessor.listener = LandChatStateHandler(landChatProcessor, this)
            this@StreamFragment.landChatProcessor = landChatProcessor
        }

        private fun initResizeSoftInputMode() {
            // Landscape resizes the window for the soft keyboard.
            requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        private fun initMentions() {
            requireView().findViewById<NotClickableRecyclerView>(R.id.stream_land_mentions)?.run {
                // Reverse layout stacks items from the bottom up; a tap on a mention toggles the
                // landscape chat.
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
                mentionsController = StreamLandMentionController { _ -> landChatProcessor?.toggleChat() }
                setController(mentionsController!!)
                itemAnimator = TranslateFromEndItemAnimator()
            }
        }

        private fun initStickers() {
            requireView().findViewById<StickerPanelView>(R.id.stream_stickers)?.run {
                // Sticker picks go straight to the screen event subject, not through
                // presenter.mutation.
                onStickerClickListener = { sticker -> streamScreenEvents.onNext(StreamScreenEvent.StickerClick(sticker)) }
                onCloseClickListener = { showStickersOrAuthorizeLandscape(false, false) }
            }
        }

        private fun initLoginButton() {
            requireView().findViewById<GenericTextWithButton>(R.id.stream_login_required)?.run {
                setAction { navigationManager.open(Screens.LoginScreen()) }
            }
            // Only landscape has a close action on the login prompt, and it closes the sticker
            // container.
            if (resources.isLandscapeOrientation()) {
                requireView().findViewById<GenericTextWithButton>(R.id.stream_login_required)?.setCloseAction {
                    showStickersOrAuthorizeLandscape(false, false)
                }
            }
        }

        private fun initPlayer() {
            // A player fragment restored by the child fragment manager is kept; a new one is added
            // only when none exists.
            val playerFragment = childFragmentManager.fragments.firstOrNull { it is PlayerFragment }
            if (playerFragment == null) {
                childFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragment_stream_player_container, PlayerFragment.createInstance(requireArguments().getLong(ARG_MEDIA_CONTAINER_ID)))
                    .commit()
            }
        }

        private fun initChat(channelId: Long) {
            fun FragmentManager.findBasePagerFragment(): BasePagerFragment? =
                fragments.firstOrNull { it is ChatFragment } as? BasePagerFragment
            fun createChatFragment() = ChatFragment.createInstance(channelId)
            fun addFragment(fragment: BasePagerFragment) {
                if (resources.isPortraitOrientation()) {
                    (requireView().findViewById<WasdViewPager>(R.id.stream_pager)?.adapter as? FragmentPagerAdapter)?.addFragment(fragment)
                } else {
                    childFragmentManager
                        .beginTransaction()
                        .replace(R.id.fragment_stream_chat_container, fragment)
                        .commit()
                }
            }

            // An existing chat fragment is reused: it is removed from the child manager, then
            // added to the pager in portrait or placed in the chat container in landscape.
            val chatFragment = childFragmentManager
                .findBasePagerFragment()
                ?.also { it.remove(childFragmentManager) }
                ?: createChatFragment()
            addFragment(chatFragment)
        }

        private fun initInfo(channelId: Long) {
            fun FragmentManager.findBasePagerFragment(): BasePagerFragment? =
                fragments.firstOrNull { it is StreamInfoFragment } as? BasePagerFragment
            fun createInfoFragment() = StreamInfoFragment.createInstance(channelId)
            fun addFragment(fragment: BasePagerFragment) {
                (requireView().findViewById<WasdViewPager>(R.id.stream_pager)?.adapter as? FragmentPagerAdapter)?.addFragment(fragment)
            }

            // The info page exists only in portrait; in landscape no info fragment is created.
            if (resources.isPortraitOrientation()) {
                val infoFragment = childFragmentManager
                    .findBasePagerFragment()
                    ?.also { it.remove(childFragmentManager) }
                    ?: createInfoFragment()
                addFragment(infoFragment)
            }
        }

        private fun initHideOnlyChat() {
            requireView().findViewById<LinearLayout>(R.id.stream_hide_only_chat)?.setOnClickListener {
                presenter.mutation(StreamMutation.RevertOnlyChat)
            }
        }

        private fun initGifts() {
            val giftsView = requireView().findViewById<GiftsView>(R.id.gifts_overlay)
            viewLifecycleOwner.lifecycle.addObserver(requireView().findViewById<GiftsView>(R.id.gifts_overlay))
            giftsView.giftUpdatedListener = { gift ->
                (state as? StreamState.Data)?.let { state = it.copy(giftsQueue = it.giftsQueue.map { old -> if (old.uiId == gift.uiId) gift else old }) }
            }
            // The start point is recalculated from the overlay's new size on each layout.
            giftsView.addOnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
                giftsView.giftStartPoint = calculateGiftStartPoint(right - left, bottom - top)
            }
        }

        /**
         * Portrait starts gifts inset from the bottom-right corner by the two offset dimensions;
         * landscape starts them at the bottom-left corner.
         */
        internal fun calculateGiftStartPoint(rootWidth: Int, rootHeight: Int): Point =
            if (resources.isPortraitOrientation()) {
                Point(
                    rootWidth - resources.getDimensionPixelOffset(R.dimen.gifts_portrait_x_offset),
                    rootHeight - resources.getDimensionPixelOffset(R.dimen.gifts_portrait_y_offset)
                )
            } else {
                Point(0, rootHeight)
            }

        /**
         * Returns false once the fragment view is gone.
         */
        internal fun View.touchedBy(ev: MotionEvent): Boolean = this@StreamFragment.view?.viewTouched(this, ev) ?: false
    }

    companion object {
        /**
         * The 16:9 ratio that this class also writes out inline as 16 / 9f.
         */
        const val VIDEO_ASPECT_RATIO = 16 / 9f
        private const val ARG_MEDIA_CONTAINER_ID = "media_container_id"
        private const val ARG_CHANNEL_ID = "channel_id"
        private const val KEY_COLLAPSE_WHEN_POSSIBLE = "collapse_when_possible"
        const val SYSTEM_UI_HIDE_DELAY_SECONDS = 3L
        /**
         * Share of window height above which the player is hidden while the keyboard is open in
         * updatePlayerSize.
         */
        private const val MAX_PLAYER_TO_WINDOW_RATIO_TO_SHOW_PLAYER_WITH_KEYBOARD = 0.35f

        /**
         * Both ids are required by inject, which reads them with requireArguments to find the
         * cached component.
         */
        fun createInstance(mediaContainerId: Long, channelId: Long): StreamFragment =
            StreamFragment().addArguments {
                putLong(ARG_MEDIA_CONTAINER_ID, mediaContainerId)
                putLong(ARG_CHANNEL_ID, channelId)
            }
    }
}
