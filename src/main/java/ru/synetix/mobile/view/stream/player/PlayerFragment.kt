/*
 * Hosts the stream video player, draws each StreamState from the presenter onto the player
 * controls and overlays, and sends user input back as StreamMutation values. onViewCreated injects
 * dependencies, wires the listeners, subscribes to the presenter and only then sends an attach
 * request; the presenter answers with a PlayerAction.AttachPlayer that binds the player and a
 * progress stream. Each render draws player state first and stream state second, and stores the
 * new state last so the next render can compare against it. Scale events from the shared screen
 * event subject resize or scale the player and its overlay siblings. onDestroyView reports the
 * playback position and detaches the player.
 */
package ru.synetix.mobile.view.stream.player

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.TimeBar

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.Subject

import java.util.Calendar

import javax.inject.Inject

import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.domain.Progress
import ru.synetix.mobile.util.duration
import ru.synetix.mobile.util.extension.oneOf
import ru.synetix.mobile.util.extension.toSeparatedCountString
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.isInPictureInPictureMode
import ru.synetix.mobile.util.extension.view.isLandscapeOrientation
import ru.synetix.mobile.util.extension.view.forEachChild
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.view.span
import ru.synetix.mobile.view.BaseFragment
import ru.synetix.mobile.view.common.custom.player.WasdPlayerView
import ru.synetix.mobile.view.navigation.NavigationManager
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.player.AudioFocusManager
import ru.synetix.mobile.view.player.PlayerAction
import ru.synetix.mobile.view.player.PlayerMutation
import ru.synetix.mobile.view.player.PlayerOverlay
import ru.synetix.mobile.view.player.PlayerState
import ru.synetix.mobile.view.stream.EventView
import ru.synetix.mobile.view.stream.OrientationController
import ru.synetix.mobile.view.stream.StreamAction
import ru.synetix.mobile.view.stream.StreamMutation
import ru.synetix.mobile.view.stream.StreamPresenter
import ru.synetix.mobile.view.stream.StreamScreenEvent
import ru.synetix.mobile.view.stream.StreamState
import ru.synetix.mobile.view.stream.StreamState.LiveStatus
import ru.synetix.mobile.view.stream.info.UiMediaContainerInfo
import ru.synetix.mobile.view.stream.player.quality.QualitySelectorDialog

class PlayerFragment : BaseFragment() {

    companion object {
        private const val ARG_MC_ID = "mc_id"

        /**
         * The id stored here is read back by the clip button to open the clip creation screen.
         */
        fun createInstance(mcId: Long) = PlayerFragment().addArguments {
            putLong(ARG_MC_ID, mcId)
        }
    }

    @Inject
    lateinit var presenter: StreamPresenter

    @Inject
    lateinit var orientationController: OrientationController

    @Inject
    lateinit var streamScreenEvents: Subject<StreamScreenEvent>

    @Inject
    lateinit var navigationManager: NavigationManager

    private lateinit var audioFocusManager: AudioFocusManager

    /**
     * The last rendered state, null before the first render; renderStreamState compares it with
     * the incoming state to detect changes.
     */
    private var state: StreamState? = null

    /**
     * Non-null once the archive progress subscription exists, so later renders don't subscribe
     * again.
     */
    private var progressDisposable: Disposable? = null

    /**
     * Supplied by the AttachPlayer action; null until the presenter sends it.
     */
    private var progressSource: Observable<Progress>? = null

    /**
     * While the time bar is dragged, a text view shows "position / duration", formatted by the
     * duration extension, and it is hidden again when the drag stops or is cancelled.
     */
    private val scrubListener = object : TimeBar.OnScrubListener {
        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            requireView().findViewById<TextView>(R.id.stream_player_scrub_time_view).show()
        }

        override fun onScrubMove(timeBar: TimeBar, position: Long) {
            val player = requireView().findViewById<WasdPlayerView>(R.id.stream_player)
                .player ?: return
            val duration = player.duration
            requireView()
                .findViewById<TextView>(R.id.stream_player_scrub_time_view)
                .text = resources.getString(
                R.string.player_scrub_time_text,
                position.duration,
                duration.duration
            )
        }

        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            requireView().findViewById<TextView>(R.id.stream_player_scrub_time_view).hide()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_player, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to come before every step below, because they all use the presenter or
        // other injected fields.
        Components.streamScreenComponent.getUnchecked().inject(this)

        // Created before subscribing, because renderPlayerState uses this lateinit field on the
        // first render.
        audioFocusManager = AudioFocusManager(requireContext())
        setScreenOnMode(true)
        initPlayerControls()
        initOverlay()
        initPlayerScaleListener()
        initFirTree()
        subscribeToPresenter()
        // Sent after subscribeToPresenter so that an AttachPlayer action emitted in reply can
        // reach action().
        mutatePlayer(PlayerMutation.AttachRequest)

        requireView().findViewById<WasdPlayerView>(R.id.stream_player).apply {
            setRewindEnabled(true)
            // Mutations coming from the player view are wrapped in StreamMutation.Player and
            // passed to the presenter unchanged.
            observePlayerMutations().subscribe { presenter.mutation(StreamMutation.Player(it)) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is read before the reference is cleared below, so the presenter gets the last
        // playback position together with the current time.
        val player = requireView().findViewById<WasdPlayerView>(R.id.stream_player).player

        if (player != null) {
            val position = player.currentPosition
            presenter.mutation(StreamMutation.PlayerDestroying(position, Calendar.getInstance()))
        }
        // Detaches the player from the view that is being destroyed.
        requireView().findViewById<WasdPlayerView>(R.id.stream_player).player = null

        setScreenOnMode(false)
    }

    /**
     * The assignment comes after both renderers because renderStreamState reads this.state as the
     * previous state.
     */
    private fun render(state: StreamState) {
        renderPlayerState(state.playerState)
        renderStreamState(state)

        this.state = state
    }

    /**
     * AttachPlayer binds the player and keeps its progress stream for the archive time label.
     * ShowQualitySelection opens the dialog, but returns without one when fragmentManager is null.
     * Only the listeners of a dialog that was actually returned get wired.
     */
    private fun action(action: PlayerAction) {
        when (action) {
            is PlayerAction.AttachPlayer -> {
                requireView().findViewById<WasdPlayerView>(R.id.stream_player).player =
                    action.player
                progressSource = action.progress
            }
            is PlayerAction.ShowQualitySelection -> {
                QualitySelectorDialog.show(
                    fragmentManager ?: return,
                    ArrayList(action.qualities),
                    action.currentIndex
                )?.apply {
                    onQualitySelectedListener = { quality ->
                        mutatePlayer(PlayerMutation.QualitySelected(quality))
                    }
                    reportClickListener = { presenter.mutation(StreamMutation.ReportStreamClick) }
                }
            }
            else -> Unit
        }
    }

    /**
     * The play/pause box is hidden while loading or on error. useController is switched on once
     * loading ends and is never switched back off here.
     */
    private fun renderPlayerState(playerState: PlayerState) {
        audioFocusManager.processIsPlaying(playerState.isPlaying)
        requireView().findViewById<PlayerOverlay>(R.id.stream_player_overlay).render(playerState)
        requireView().findViewById<CheckBox>(R.id.stream_player_play_pause).apply {
            isChecked = playerState.isPlaying
            show(!playerState.loading && playerState.error == null)
        }
        requireView().findViewById<CheckBox>(R.id.stream_player_mute).apply {
            isChecked = playerState.muted
        }
        if (!playerState.loading) {
            requireView().findViewById<WasdPlayerView>(R.id.stream_player).useController = true
        }
    }

    /**
     * For a non-Data state both dataState and liveStatus are null, so the clip, time bar, live
     * indicator, ban and show-archive views are all hidden.
     */
    private fun renderStreamState(streamState: StreamState) {
        val dataState = streamState as? StreamState.Data
        val liveStatus = dataState?.liveStatus

        requireView().findViewById<ImageView>(R.id.stream_player_clip)
            .show(dataState != null && dataState.isAuthorized && liveStatus == LiveStatus.LIVE)
        requireView().findViewById<DefaultTimeBar>(R.id.exo_progress)
            .show(liveStatus == LiveStatus.ARCHIVE)
        requireView().findViewById<ImageView>(R.id.stream_player_live_indicator)
            .show(liveStatus.oneOf(LiveStatus.LIVE, LiveStatus.LIVE_ENDED))
        requireView().findViewById<ImageView>(R.id.stream_player_ban)
            .show(dataState?.isWasdTeam == true)
        requireView().findViewById<LinearLayout>(R.id.stream_player_show_archive)
            .show(liveStatus == LiveStatus.LIVE_ENDED)

        // Icon precedence: the close icon while the landscape chat is shown, else the mention icon
        // when there are mentions, else the plain chat icon. The safe call allows the view to be
        // absent from the layout.
        requireView().findViewById<ImageView>(R.id.stream_player_chat)?.setImageResource(
            if (streamState.landChatShown) R.drawable.ic_close_chat
            else if (dataState?.mentions?.isNotEmpty() == true) R.drawable.ic_chat_mention
            else R.drawable.ic_chat_line
        )
        requireView().findViewById<LinearLayout>(R.id.player_chat_hint)?.show(!streamState.landChatShown)

        // Everything below runs only once media container info has arrived.
        dataState?.mcInfo?.let { mcInfo ->
            requireView().findViewById<TextView>(R.id.stream_player_name)?.text = mcInfo.name
            requireView().findViewById<TextView>(R.id.stream_player_channel_and_game)?.text =
                getChannelAndGameText(mcInfo)
            if (liveStatus.oneOf(LiveStatus.LIVE, LiveStatus.LIVE_ENDED)) {
                // Live and ended streams show a pluralised viewer count, for example 1234 as a
                // separated count string.
                requireView().findViewById<TextView>(R.id.stream_player_viewers_or_time).text =
                    resources.getQuantityString(
                        R.plurals.viewers, mcInfo.viewsCount, mcInfo.viewsCount.toSeparatedCountString()
                    )
            }
            // Subscribes only once. If progressSource is still null, the result is null, so a
            // later render with the source present tries again. Each progress value replaces the
            // label with the current position.
            if (liveStatus == LiveStatus.ARCHIVE && progressDisposable == null) {
                progressDisposable = progressSource
                    ?.subscribeBy(onError = {}) { progress ->
                        requireView().findViewById<TextView>(R.id.stream_player_viewers_or_time).text =
                            progress.current.duration
                    }
                    ?.addTo(disposables)
            }

            // Keep the controller hidden while there is an error
            val streamJustLaunched = state?.playerState?.mediaStarted != true && streamState.playerState.mediaStarted
            // An error hides the controller on every render. Otherwise the controller follows
            // streamInfoShown only when that flag changes or media has just started, so manual
            // toggles between renders are left alone.
            if (streamState.playerState.error != null) {
                requireView().findViewById<WasdPlayerView>(R.id.stream_player).hideController()
            } else if (state?.streamInfoShown != streamState.streamInfoShown || streamJustLaunched) {
                when {
                    !streamState.streamInfoShown && requireView().findViewById<WasdPlayerView>(R.id.stream_player).isControllerVisible ->
                        requireView().findViewById<WasdPlayerView>(R.id.stream_player).hideController()

                    streamState.streamInfoShown && !requireView().findViewById<WasdPlayerView>(R.id.stream_player).isControllerVisible ->
                        requireView().findViewById<WasdPlayerView>(R.id.stream_player).showController()
                }
            }
            // The event view gets a state only for live streams with the info hidden and outside
            // picture-in-picture; otherwise it is cleared with null.
            requireView().findViewById<EventView>(R.id.stream_player_fir_tree)
                .eventState = if (
                liveStatus == LiveStatus.LIVE &&
                streamState.streamInfoShown.not() &&
                context?.isInPictureInPictureMode() != true
            ) dataState?.eventState else null
        }
    }

    /**
     * The checkbox has already toggled by the time the click listener runs, so isChecked is the
     * requested new value. The next render then sets it from the player state.
     */
    private fun initPlayerControls() {
        requireView().findViewById<DefaultTimeBar>(R.id.exo_progress).addListener(scrubListener)
        requireView().findViewById<WasdPlayerView>(R.id.stream_player)
            .setControllerVisibilityListener {
                // Controller visibility is reported as a boolean: VISIBLE gives true and anything
                // else gives false.
                presenter.mutation(StreamMutation.ControlsShown(it == View.VISIBLE))
            }
        requireView().findViewById<CheckBox>(R.id.stream_player_play_pause)
            .setOnClickListener {
                mutatePlayer(
                    PlayerMutation.PlayerPlayingChangeRequest(
                        requireView().findViewById<CheckBox>(R.id.stream_player_play_pause).isChecked
                    )
                )
            }
        requireView().findViewById<CheckBox>(R.id.stream_player_mute)
            .setOnClickListener {
                mutatePlayer(
                    PlayerMutation.MuteChangeRequest(
                        requireView().findViewById<CheckBox>(R.id.stream_player_mute).isChecked
                    )
                )
            }

        requireView().findViewById<ImageView>(R.id.stream_player_close).setOnClickListener {
            Analytics.Stream.reportStreamScreenClosed(Analytics.Stream.ClosedFrom.CLOSE_BTN)
            navigationManager.closeAllOverlay()
        }
        requireView().findViewById<ImageView>(R.id.stream_player_share).setOnClickListener {
            presenter.mutation(StreamMutation.ShareClick)
        }
        requireView().findViewById<ImageView>(R.id.stream_player_fullscreen).setOnClickListener {
            orientationController.toggleOrientation()
        }
        requireView().findViewById<ImageView>(R.id.stream_player_quality).setOnClickListener {
            mutatePlayer(PlayerMutation.QualityClick)
        }
        requireView().findViewById<ImageView>(R.id.stream_player_ban).setOnClickListener {
            showBanDialog()
        }
        requireView().findViewById<ImageView>(R.id.stream_player_chat)?.setOnClickListener {
            presenter.mutation(StreamMutation.ChatBtnClick)
        }
        requireView().findViewById<ImageView>(R.id.stream_player_clip)?.setOnClickListener {
            // With no arguments nothing opens. A missing key gives getLong's default of 0.
            arguments?.getLong(ARG_MC_ID)?.let {
                navigationManager.open(Screens.ClipCreationScreen(it))
            }
        }
    }

    private fun initOverlay() {
        requireView().findViewById<PlayerOverlay>(R.id.stream_player_overlay).apply {
            // The parent's postponed enter transition resumes only when the overlay reports that
            // the preview has finished loading.
            previewLoadFinishListener = {
                parentFragment?.startPostponedEnterTransition()
            }
            retryListener = {
                mutatePlayer(PlayerMutation.RetryClick)
            }
            ageConfirmedListener = {
                mutatePlayer(PlayerMutation.AgeConfirmed)
            }
            closeListener = {
                navigationManager.closeAllOverlay()
            }
        }
        requireView().findViewById<Button>(R.id.stream_player_show_archive_btn).setOnClickListener {
            presenter.mutation(StreamMutation.ShowArchiveClick)
        }
    }

    /**
     * When the player's layout size differs from the destination rect, the player is resized and
     * its scale reset to 1. Otherwise the scale factor is applied unless skipScale is set.
     */
    private fun initPlayerScaleListener() {
        streamScreenEvents.subscribe { event ->
            if (event !is StreamScreenEvent.StreamScaleChanged) return@subscribe

            event.let { (scale, destinationRect, skipScale) ->
                requireView().findViewById<WasdPlayerView>(R.id.stream_player)?.apply {
                    // For example, with layout params of 1080x608 and a rect of 1080x608, the
                    // sizes match and the scale branch runs.
                    if (layoutParams.width != destinationRect.width() || layoutParams.height != destinationRect.height()) {
                        layoutParams.width = destinationRect.width()
                        layoutParams.height = destinationRect.height()
                        requestLayout()
                        this.scaleX = 1f
                        this.scaleY = 1f
                    } else if (skipScale.not()) {
                        this.scaleX = scale
                        this.scaleY = scale
                    }
                }

                // Center the loading indicator within the scaled area
                requireView().findViewById<ProgressBar>(R.id.player_overlay_loading).apply {
                    // With a destination width of 1000, a bar width of 100 and a scale of 0.5, x =
                    // (1000 - 50) / 2 = 475.
                    x = (destinationRect.width() - (width * scale)) / 2
                    y = (destinationRect.height() - (height * scale)) / 2
                }

                // Every root child pivots at its top-left so that scaling keeps it anchored to the
                // origin. The player is left out of the scaling because its size and scale were
                // set above.
                requireView().findViewById<FrameLayout>(R.id.root).forEachChild { _, child ->
                    child.pivotX = 0f
                    child.pivotY = 0f
                    if (child != requireView().findViewById<WasdPlayerView>(R.id.stream_player)) {
                        child.scaleX = scale
                        child.scaleY = scale
                    }
                }
            }
        }.addTo(disposables)
    }

    private fun initFirTree() {
        // In landscape the event view moves to the bottom-start corner. The cast leaves it
        // unchanged if its params aren't FrameLayout params.
        if (resources.isLandscapeOrientation()) {
            (requireView().findViewById<EventView>(R.id.stream_player_fir_tree).layoutParams
                    as? FrameLayout.LayoutParams)?.gravity = Gravity.BOTTOM or Gravity.START
        }
    }

    private fun subscribeToPresenter() {
        // States go to render. Among actions, only StreamAction.Player is handled; the rest are
        // ignored.
        presenter
            .subscribe(this::render, { streamAction ->
                when (streamAction) {
                    is StreamAction.Player -> action(streamAction.action)
                    else -> Unit
                }
            })
            .addTo(disposables)
    }

    private fun mutatePlayer(mutation: PlayerMutation) =
        presenter.mutation(StreamMutation.Player(mutation))

    /**
     * Without game tags the result is just the channel name. Otherwise it reads "channel • game",
     * with the first game's name in the light gray color.
     */
    private fun getChannelAndGameText(mcInfo: UiMediaContainerInfo): CharSequence = mcInfo.channelInfo.name
        .let { channelName ->
            mcInfo.gamesTags.firstOrNull()?.let { game ->
                span {
                    plain(channelName)
                    space()
                    plain(R.string.bullet)
                    space()
                    colorRes(game.name, R.color.gray_light)
                }
            } ?: channelName
        }

    /**
     * The text typed into the EditText is sent with ChannelBanConfirmed on accept; cancel only
     * closes the dialog.
     */
    private fun showBanDialog() {
        AlertDialog.Builder(requireNotNull(context)).run {
            setTitle(R.string.player_ban_channel)
            val input = EditText(context).apply { hint = getString(R.string.player_ban_channel_reason) }
            setView(input)
            setPositiveButton(R.string.common_accept) { dialog, which ->
                presenter.mutation(StreamMutation.ChannelBanConfirmed(input.text.toString()))
            }
            setNegativeButton(R.string.common_cancel) { dialog, _ ->
                dialog.cancel()
            }
            show()
        }
    }

    /**
     * Turned on in onViewCreated and off in onDestroyView. With no activity or window, neither
     * call does anything.
     */
    private fun setScreenOnMode(isEnabled: Boolean) {
        if (isEnabled) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
