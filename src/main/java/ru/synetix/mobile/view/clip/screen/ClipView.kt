/*
 * Shows one clip's title, channel and game line, view count and channel avatar, and links the
 * embedded player controls to a player state presenter. clip() stores the UiClip.
 * playerPresenter() subscribes render and action to the presenter and feeds it that clip's preview
 * and video URL. Control clicks go back to the presenter as mutations. The fields clip,
 * playerPresenter and disposables are shared by these paths, and clip must be set before a
 * presenter is passed in or nothing is attached. lifecycle() registers the view so that ON_DESTROY
 * detaches the player and drops the subscriptions.
 */
package ru.synetix.mobile.view.clip.screen

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import io.reactivex.rxjava3.disposables.CompositeDisposable
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.getArchiveSeenCountString
import ru.synetix.mobile.util.extension.reactivex.addTo
import ru.synetix.mobile.util.extension.view.isLandscapeOrientation
import ru.synetix.mobile.util.extension.view.isPortraitOrientation
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.duration
import ru.synetix.mobile.util.view.Contextful
import ru.synetix.mobile.util.view.span
import ru.synetix.mobile.view.IStatePresenter
import ru.synetix.mobile.view.clip.UiClip
import ru.synetix.mobile.view.common.custom.player.WasdPlayerView
import ru.synetix.mobile.view.player.PlayerAction
import ru.synetix.mobile.view.player.PlayerAction.AttachPlayer
import ru.synetix.mobile.view.player.PlayerAction.MediaEnded
import ru.synetix.mobile.view.player.PlayerMutation
import ru.synetix.mobile.view.player.PlayerMutation.AgeConfirmed
import ru.synetix.mobile.view.player.PlayerMutation.AttachRequest
import ru.synetix.mobile.view.player.PlayerMutation.MuteChangeRequest
import ru.synetix.mobile.view.player.PlayerMutation.PlayerPlayingChangeRequest
import ru.synetix.mobile.view.player.PlayerMutation.PreviewReceived
import ru.synetix.mobile.view.player.PlayerMutation.RetryClick
import ru.synetix.mobile.view.player.PlayerMutation.VideoUrlReceived
import ru.synetix.mobile.view.player.PlayerOverlay
import ru.synetix.mobile.view.player.PlayerState

class ClipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Contextful, LifecycleObserver {

    /**
     * render compares incoming player state against this clip's URL and preview.
     */
    var clip: UiClip? = null
    /**
     * Stays null until a presenter is attached with a clip present; while it is set, other
     * presenters passed in are ignored.
     */
    private var playerPresenter: IStatePresenter<PlayerState, PlayerMutation, PlayerAction, Unit>? = null
    /**
     * clear() rather than dispose() keeps the composite usable, so a later presenter can add
     * subscriptions again.
     */
    private val disposables = CompositeDisposable()

    override fun requireContext(): Context = context

    /**
     * Resolved on each access; layouts may use either id, and the controls id is the fallback.
     */
    private val clipNameTextView get() = findViewById<TextView>(R.id.clip_name) ?: findViewById(R.id.clip_controls_name)

    private val clipInfoTextView get() = findViewById<TextView>(R.id.clip_info_text) ?: findViewById(R.id.clip_controls_info_text)

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<CheckBox>(R.id.clip_controls_play_pause).setOnClickListener {
            // By the time the click listener runs the checkbox has already toggled, so isChecked
            // is the requested new playing state.
            playerPresenter?.mutation(PlayerPlayingChangeRequest(findViewById<CheckBox>(R.id.clip_controls_play_pause).isChecked))
        }
        findViewById<PlayerOverlay>(R.id.clip_player_overlay).also {
            it.retryListener = {
                playerPresenter?.mutation(RetryClick)
            }
            it.ageConfirmedListener = {
                playerPresenter?.mutation(AgeConfirmed)
            }
            // The overlay's close button appears only in landscape.
            it.isCloseShown = it.resources.isLandscapeOrientation()
        }
        // Unlike play/pause, the mute checkbox may be absent from the layout.
        findViewById<CheckBox>(R.id.clip_controls_mute)?.setOnClickListener {
            playerPresenter?.mutation(MuteChangeRequest(findViewById<CheckBox>(R.id.clip_controls_mute)!!.isChecked))
        }
        if (resources.isPortraitOrientation()) {
            findViewById<WasdPlayerView>(R.id.clip_player).setForceSize(true)
        }
    }

    /**
     * Fires only after lifecycle() has added this view as an observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        findViewById<WasdPlayerView>(R.id.clip_player).player = null
        disposables.clear()
    }

    /**
     * Passing null blanks the title, info and view-count texts.
     */
    fun clip(clip: UiClip?) {
        this.clip = clip
        loadChannelAvatar(clip?.channelAvatar)
        clipNameTextView.text = clip?.title
        // Builds the channel name in gray; when gameName is non-null it appends a space, the
        // bullet string resource, a space and the game name.
        clipInfoTextView.text = clip?.let {
            span {
                colorRes(it.channelName, R.color.gray)
                if (it.gameName != null) {
                    space()
                    plain(R.string.bullet)
                    space()
                    plain(it.gameName)
                }
            }
        }
        findViewById<TextView>(R.id.clip_controls_views)?.text = clip?.viewsCount?.getArchiveSeenCountString(resources)
    }

    /**
     * Three cases: null detaches; a non-null presenter with none stored attaches; a non-null
     * presenter when one is already stored does nothing.
     */
    fun playerPresenter(playerPresenter: IStatePresenter<PlayerState, PlayerMutation, PlayerAction, Unit>?) {
        when {
            playerPresenter == null -> {
                findViewById<WasdPlayerView>(R.id.clip_player).player = null
                disposables.clear()
                this.playerPresenter = null
                // Leaves the clip's preview visible with no loading indicator after detaching.
                findViewById<PlayerOverlay>(R.id.clip_player_overlay).render(PlayerState(preview = clip?.preview, loading = false))
            }
            this.playerPresenter == null -> {
                // With no clip nothing is stored, so a later call can still attach.
                clip?.let {
                    // Subscribing before sending mutations lets render and action see the states
                    // those mutations produce.
                    playerPresenter.subscribe(this::render, this::action).addTo(disposables)
                    playerPresenter.mutation(AttachRequest)
                    playerPresenter.mutation(PreviewReceived(it.preview))
                    playerPresenter.mutation(VideoUrlReceived(it.videoUrl, it.matureContent))
                    this.playerPresenter = playerPresenter
                }
            }
        }
    }

    fun listener(listener: ClipViewListener?) {
        findViewById<ConstraintLayout>(R.id.clip_channel)?.setOnClickListener { listener?.channelClick() }
        findViewById<ImageView>(R.id.clip_controls_orientation).setOnClickListener { listener?.orientationClick() }
        findViewById<ImageView>(R.id.clip_controls_share)?.setOnClickListener { listener?.shareClick() }
        findViewById<ImageView>(R.id.clip_controls_close)?.setOnClickListener { listener?.closeClick() }
        findViewById<PlayerOverlay>(R.id.clip_player_overlay).let {
            it.closeListener = { listener?.closeClick() }
            it.previewLoadFinishListener = { listener?.previewLoadFinish() }
        }
    }

    fun lifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    private fun render(state: PlayerState) {
        // A state whose URL or preview belongs to another clip is shown with this clip's preview
        // and no mature warning. For example, state.videoUrl A against clip.videoUrl B gives
        // state.copy(preview = clip.preview).
        val consistentState = when {
            clip?.videoUrl == state.videoUrl && clip?.preview == state.preview -> state
            else -> state.copy(preview = clip?.preview, matureWarningShown = false)
        }
        findViewById<PlayerOverlay>(R.id.clip_player_overlay).render(consistentState)
        with(findViewById<CheckBox>(R.id.clip_controls_play_pause)) {
            // The checkboxes read the raw state, not consistentState.
            isChecked = state.isPlaying
            // Play/pause is visible only when not loading and without an error.
            show(!state.loading && state.error == null)
        }
        findViewById<CheckBox>(R.id.clip_controls_mute)?.isChecked = state.muted
        // This re-enables the controller that MediaEnded turned off once a non-loading state
        // arrives.
        if (!state.loading) findViewById<WasdPlayerView>(R.id.clip_player).useController = true
    }

    private fun action(action: PlayerAction) {
        when (action) {
            is AttachPlayer -> {
                // Binding the player to the view and tracking progress; the progress subscription
                // joins disposables so detach or destroy stops time updates.
                findViewById<WasdPlayerView>(R.id.clip_player).player = action.player
                action.progress.subscribe {
                    findViewById<TextView>(R.id.clip_controls_time_text)?.text = it.current.duration
                }.addTo(disposables)
            }
            is MediaEnded -> findViewById<WasdPlayerView>(R.id.clip_player).useController = false
            else -> Unit
        }
    }

    private fun loadChannelAvatar(imageUrl: String?) {
        // Glide throws IllegalArgumentException when, for example, the hosting activity is already
        // destroyed; the avatar is then simply not loaded.
        try {
            findViewById<ImageView>(R.id.clip_channel_avatar)?.let {
                Glide.with(this)
                    .load(imageUrl)
                    .placeholder(R.drawable.background_placeholder_radius_4dp)
                    .error(R.drawable.background_placeholder_radius_4dp)
                    .apply(RequestOptions().transform(RoundedCorners(resources.getDimensionPixelSize(R.dimen.default_radius_tiny))))
                    .into(it)
            }
        } catch (e: IllegalArgumentException) {
        }
    }

    /**
     * Implemented by the host; each listener() call rebinds all callbacks, and a null listener
     * makes them no-ops.
     */
    interface ClipViewListener {
        fun channelClick()
        fun orientationClick()
        fun shareClick()
        fun closeClick()
        fun previewLoadFinish()
    }
}
