/*
 * Builds the Epoxy list of clip items from the clips, the current clip and the two pagination
 * states passed to setClips. setClips stores these values and requests a rebuild only when one of
 * them has changed, and buildModels reads them back. Only the item equal to currentClip gets the
 * player presenter and listener, so a single item is wired for playback and events. Placeholder
 * items carry a null clip.
 */
package ru.synetix.mobile.view.clip.screen

import androidx.lifecycle.Lifecycle
import com.airbnb.epoxy.EpoxyController
import ru.synetix.mobile.util.extension.oneOf
import ru.synetix.mobile.view.IStatePresenter
import ru.synetix.mobile.view.clip.UiClip
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState
import ru.synetix.mobile.view.player.PlayerAction
import ru.synetix.mobile.view.player.PlayerMutation
import ru.synetix.mobile.view.player.PlayerState

class ClipController(
    private val playerPresenter: IStatePresenter<PlayerState, PlayerMutation, PlayerAction, Unit>,
    private val clipViewListener: ClipView.ClipViewListener,
    private val lifecycle: Lifecycle
) : EpoxyController() {

    private var currentClip: UiClip? = null
    private var endPaginationState: PaginationState? = null
    private var startPaginationState: PaginationState? = null
    private var clips: List<UiClip> = emptyList()

    override fun buildModels() {
        // With no clips, only the current clip is shown, or a "placeholder" item if that is null
        // too.
        if (clips.isEmpty()) {
            currentClip?.let { clipModel(it) }
                ?: emptyClip("placeholder")
        } else {
            // Extra items are added before and after the clips for each end whose pagination is
            // loading or has failed.
            if (startPaginationState.oneOf(
                    PaginationState.LOADING,
                    PaginationState.NETWORK_ERROR,
                    PaginationState.UNHANDLED_ERROR
                )
            )
                emptyClip("start_pagination")
            clips.forEach { clipModel(it) }
            if (endPaginationState.oneOf(
                    PaginationState.LOADING,
                    PaginationState.NETWORK_ERROR,
                    PaginationState.UNHANDLED_ERROR
                )
            )
                emptyClip("end_pagination")
        }
    }

    fun setClips(
        clips: List<UiClip>,
        currentClip: UiClip? = null,
        startPaginationState: PaginationState? = null,
        endPaginationState: PaginationState? = null
    ) {
        // Values are compared with equals, so passing an equal list and states skips the rebuild.
        if (this.clips != clips ||
            this.currentClip != currentClip ||
            this.startPaginationState != startPaginationState ||
            this.endPaginationState != endPaginationState
        ) {
            this.clips = clips
            this.currentClip = currentClip
            this.startPaginationState = startPaginationState
            this.endPaginationState = endPaginationState
            requestModelBuild()
        }
    }

    private fun clipModel(clip: UiClip) {
        // All other clips get a null presenter and listener, decided by equals against
        // currentClip.
        ClipViewModel_()
            .id("clip_${clip.id}")
            .clip(clip)
            .playerPresenter(if (clip != currentClip) null else playerPresenter)
            .listener(if (clip != currentClip) null else clipViewListener)
            .lifecycle(lifecycle)
            .addTo(this)
    }

    /**
     * The caller passes a fixed id, so each kind of placeholder keeps the same id across rebuilds.
     */
    private fun emptyClip(id: String) {
        ClipViewModel_()
            .id(id)
            .clip(null)
            .playerPresenter(null)
            .listener(null)
            .lifecycle(lifecycle)
            .addTo(this)
    }
}
