/*
 * Keeps two presenters in step. The clip presenter holds the clip list, the current clip and
 * paging, and the player presenter's play-state changes and media end are passed on to it as
 * ClipPlayingChanged and ClipEnded. A settled scroll reports the fully visible position as
 * ListPositionChanged, and each clip state is rendered into the controller, the progress bar and
 * the watch-full button. Both presenters are finished only in onEventualDeath. initList must run
 * before initPresenter, because render writes to the controller that initList creates.
 */
package ru.synetix.mobile.view.clip.screen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Transition
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.dagger.component.EmptyInitializer
import ru.synetix.mobile.util.extension.isNetworkNotAvailable
import ru.synetix.mobile.util.extension.oneOf
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.addEndCancelListener
import ru.synetix.mobile.util.extension.view.addOneShotModelBuildListener
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.IStatePresenter
import ru.synetix.mobile.view.clip.UiClip
import ru.synetix.mobile.view.clip.screen.ClipMutation.ChannelClick
import ru.synetix.mobile.view.clip.screen.ClipMutation.ClipEnded
import ru.synetix.mobile.view.clip.screen.ClipMutation.ClipPlayingChanged
import ru.synetix.mobile.view.clip.screen.ClipMutation.EnterTransitionFinished
import ru.synetix.mobile.view.clip.screen.ClipMutation.ListPositionChanged
import ru.synetix.mobile.view.clip.screen.ClipMutation.RetryClick
import ru.synetix.mobile.view.clip.screen.ClipMutation.ShareClick
import ru.synetix.mobile.view.clip.screen.ClipMutation.WatchFullClick
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState
import ru.synetix.mobile.view.common.custom.WasdEpoxyRecyclerView
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.player.PlayerAction
import ru.synetix.mobile.view.player.PlayerMutation
import ru.synetix.mobile.view.player.PlayerState

/**
 * Clip viewer: a vertical pager of a channel's clips, or a single clip. One player presenter is
 * shared by the list; only the current clip's view holds it.
 */
class ClipFragment : OverlayNavigationFragment(), ClipView.ClipViewListener {

    @Inject
    lateinit var presenter: IStatePresenter<ClipState, ClipMutation, ClipAction, ClipInitData>

    /**
     * Also handed to ClipController; this fragment saves and restores its playing state and
     * listens to its state and actions.
     */
    @Inject
    lateinit var playerPresenter: IStatePresenter<PlayerState, PlayerMutation, PlayerAction, Unit>

    override val enableRotation: Boolean? = true

    /**
     * Stays null until inject() runs. Nothing is saved while it is null.
     */
    private var componentKey: Int? = null
    /**
     * The last rendered state, read by MoveToClip to find a list position; null before the first
     * render.
     */
    private var state: ClipState? = null
    /**
     * Made anew in initList for each view, together with the view lifecycle.
     */
    private lateinit var controller: ClipController

    /**
     * Progress subscriptions of the attached player; replaced on every AttachPlayer.
     */
    private val progressDisposables = CompositeDisposable()

    /**
     * The list is scrolled to the current clip once, when it first becomes known.
     */
    private var initialPositionApplied = false

    private val list get() = requireView().findViewById<WasdEpoxyRecyclerView>(R.id.fragment_clip_list)

    /**
     * Looked up through requireView on each access, so it throws when there is no view; the
     * progress callback checks view before using it.
     */
    private val progressView get() = requireView().findViewById<ClipProgressView>(R.id.fragment_clip_progress)

    override fun inject(savedInstanceState: Bundle?) {
        // Reuses the component stored under the saved key, so a recreated fragment keeps its
        // presenters and their state.
        val key = savedInstanceState?.takeIf { it.containsKey(KEY_COMPONENT_KEY) }?.getInt(KEY_COMPONENT_KEY)
        // The key that comes back, not the saved one, is what onSaveInstanceState stores and
        // onEventualDeath clears.
        val (newKey, component) = Components.clipScreenComponents.get(key, EmptyInitializer)
        componentKey = newKey
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_clip, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored state already has its position, so no initial scroll is made.
        initialPositionApplied = savedInstanceState != null
        // initList comes first, because render, reached through initPresenter, writes to the
        // controller it creates.
        initList()
        view.findViewById<Button>(R.id.fragment_clip_watch_full).setOnClickListener {
            presenter.mutation(WatchFullClick)
        }
        initPlayer()
        initPresenter()
        // Runs after initPresenter, so EnterTransitionFinished goes to a presenter that already
        // has its init data.
        handleEnterTransition(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Restored here and saved in onStop, so each stop and start of the screen is paired on the
        // player presenter.
        playerPresenter.mutation(PlayerMutation.RestorePlayingState)
    }

    override fun onStop() {
        playerPresenter.mutation(PlayerMutation.SavePlayingState)
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        componentKey?.let { outState.putInt(KEY_COMPONENT_KEY, it) }
    }

    override fun onDestroyView() {
        // The progress subscriptions are dropped with the view because their callback writes to
        // progressView.
        progressDisposables.clear()
        list.clear()
        super.onDestroyView()
    }

    /**
     * The screen is gone for good: both presenters finish and the component is dropped.
     */
    override fun onEventualDeath() {
        super.onEventualDeath()
        presenter.finish()
        playerPresenter.finish()
        Components.clipScreenComponents.clear(componentKey)
    }

    override fun channelClick() {
        presenter.mutation(ChannelClick)
    }

    override fun orientationClick() {
        orientationController.toggleOrientation()
    }

    override fun shareClick() {
        presenter.mutation(ShareClick)
    }

    override fun closeClick() {
        navigationManager.back()
    }

    /**
     * The shared preview has its image, so the postponed enter transition may run.
     */
    override fun previewLoadFinish() {
        startPostponedEnterTransition()
    }

    private fun initList() {
        // The controller takes playerPresenter, this fragment as its listener, and the view
        // lifecycle rather than the fragment's.
        controller = ClipController(playerPresenter, this, viewLifecycleOwner.lifecycle)
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        list.layoutManager = layoutManager
        // One clip per page.
        PagerSnapHelper().attachToRecyclerView(list)
        list.setController(controller)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only a settled scroll is reported, so a fling past several clips sends one
                // position instead of one for each clip passed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (position != RecyclerView.NO_POSITION) {
                        presenter.mutation(ListPositionChanged(position))
                    }
                }
            }
        })
    }

    private fun initPlayer() {
        // Only a change of isPlaying is forwarded; other player state changes stay with the player
        // presenter.
        playerPresenter.subscribe(
            { old: PlayerState, new: PlayerState ->
                if (old.isPlaying != new.isPlaying) presenter.mutation(ClipPlayingChanged(new.isPlaying))
            },
            { action ->
                when (action) {
                    is PlayerAction.AttachPlayer -> {
                        // A new player replaces the old one, so the previous progress stream is
                        // dropped before the new one is followed, and only one stream at a time
                        // drives progressView.
                        progressDisposables.clear()
                        action.progress.subscribe { view?.let { _ -> progressView.setProgress(it) } }
                            .addTo(progressDisposables)
                    }
                    is PlayerAction.MediaEnded -> presenter.mutation(ClipEnded)
                    else -> Unit
                }
            }
        ).addTo(disposables)
    }

    private fun initPresenter() {
        val arguments = requireArguments()
        // positionInList stays null when the argument is absent, rather than the 0 that getInt
        // alone would return; the init data is rebuilt from the arguments on every view creation.
        presenter.initializeIfNeeded(
            ClipInitData(
                clipId = arguments.getLong(ARG_CLIP_ID),
                uiClip = arguments.getSerializable(ARG_UI_CLIP) as? UiClip,
                positionInList = arguments.takeIf { it.containsKey(ARG_POSITION_IN_LIST) }?.getInt(ARG_POSITION_IN_LIST)
            )
        )
        presenter.subscribe(::render, ::onAction).addTo(disposables)
    }

    /**
     * Without an enter transition, or when restored, the transition counts as finished at once.
     * Otherwise it waits for the clip preview, see previewLoadFinish.
     */
    private fun handleEnterTransition(savedInstanceState: Bundle?) {
        // Only an androidx Transition can be listened to; an enter transition of any other type is
        // treated as none.
        val transition = enterTransition as? Transition
        if (savedInstanceState != null || transition == null) {
            presenter.mutation(EnterTransitionFinished)
        } else {
            postponeEnterTransition()
            transition.addEndCancelListener {
                // Done once: the enter transition is dropped when it ends or is cancelled, and
                // then the presenter learns that it finished.
                setEnterTransition(null)
                presenter.mutation(EnterTransitionFinished)
            }
        }
    }

    private fun render(newState: ClipState) {
        state = newState
        // Before the first clip arrives the list shows the clip handed over by the opening screen.
        val currentClip = newState.currentClip ?: newState.initialClip
        // Applies once, and only after the current clip is known and the list is not empty; for
        // example, a current clip at index 2 with no start pagination item scrolls to position 2.
        if (!initialPositionApplied && newState.currentClip != null && newState.clips.isNotEmpty()) {
            initialPositionApplied = true
            // The scroll waits for the controller's next model build, so that it targets a list
            // that already holds these clips.
            controller.addOneShotModelBuildListener {
                positionOf(newState, newState.currentClip)?.let { list.scrollToPosition(it) }
            }
        }
        controller.setClips(
            clips = newState.clips,
            currentClip = currentClip,
            startPaginationState = newState.startPaginationState,
            endPaginationState = newState.endPaginationState
        )
        // The progress view gets currentClip, which may be null, rather than the initialClip
        // fallback that the list uses.
        progressView.setClips(newState.clips, newState.currentClip)
        // Shown only when the current clip has an mcId, and hidden while currentClip is null.
        requireView().findViewById<Button>(R.id.fragment_clip_watch_full).show(newState.currentClip?.mcId != null)
    }

    private fun onAction(action: ClipAction) {
        when (action) {
            is ClipAction.ShowErrorSalo -> {
                if (action.throwable.isNetworkNotAvailable()) {
                    // The retry passes on the direction the error came with, so the presenter can
                    // reload that side.
                    showDefaultNetworkError { presenter.mutation(RetryClick(action.direction)) }
                } else {
                    showUnhandledError(action.throwable)
                }
            }
            is ClipAction.OpenChannelScreen -> navigationManager.open(Screens.ChannelScreen(action.channelId))
            is ClipAction.OpenStreamScreen -> navigationManager.open(Screens.StreamScreen(action.mcId, action.channelId))
            is ClipAction.ShareClip -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_clip_text, action.clipName, action.link))
                intent.type = "text/plain"
                startActivity(Intent.createChooser(intent, getString(R.string.clip_share_chooser_title)))
            }
            is ClipAction.MoveToClip -> {
                // Nothing scrolls before the first render or when the clip is not in the list; the
                // move is animated, unlike the initial jump.
                state?.let { positionOf(it, action.clip) }?.let { list.smoothScrollToPosition(it) }
            }
        }
    }

    /**
     * The list position of a clip: a pagination item shown at the start shifts it by one.
     */
    private fun positionOf(state: ClipState, clip: UiClip): Int? {
        // indexOf relies on UiClip equality; a missing clip gives -1, which is turned into null.
        val index = state.clips.indexOf(clip).takeIf { it >= 0 } ?: return null
        // A start item is shown while loading or after an error; for example, index 3 with LOADING
        // gives position 4, and with any other state it gives 3.
        val startShift = if (state.startPaginationState.oneOf(
                PaginationState.LOADING,
                PaginationState.NETWORK_ERROR,
                PaginationState.UNHANDLED_ERROR
            )
        ) 1 else 0
        return index + startShift
    }

    companion object {
        private const val ARG_CLIP_ID = "clip_id"
        private const val ARG_UI_CLIP = "ui_clip"
        private const val ARG_POSITION_IN_LIST = "position_in_list"
        private const val KEY_COMPONENT_KEY = "component_key"

        /**
         * With uiClip and positionInList the screen pages through the clip's channel; with the id
         * alone it shows that one clip.
         */
        fun createInstance(clipId: Long, uiClip: UiClip?, positionInList: Int?): ClipFragment =
            ClipFragment().addArguments {
                putLong(ARG_CLIP_ID, clipId)
                // Absent values leave their keys out, which initPresenter reads as null.
                uiClip?.let { putSerializable(ARG_UI_CLIP, it) }
                positionInList?.let { putInt(ARG_POSITION_IN_LIST, it) }
            }
    }
}
