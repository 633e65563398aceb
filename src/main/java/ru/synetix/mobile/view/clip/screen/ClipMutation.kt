package ru.synetix.mobile.view.clip.screen

import ru.synetix.mobile.domain.model.clip.Clip
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.view.clip.UiClip

/**
 * Inputs of the clip screen: view events, and the results of the loads started by ClipEffect.
 * Payload-free cases are objects.
 */
sealed class ClipMutation {
    /**
     * initialClip is the clip handed over by the opening screen, or null when only its id is known.
     */
    data class Init(val initialClip: UiClip?) : ClipMutation()

    object EnterTransitionFinished : ClipMutation()

    /**
     * Left holds the loaded page, right the error. newLoadedPositions are the list positions the page
     * covers once merged.
     */
    data class ClipsLoadResult(
        val result: Either<List<Clip>, Throwable>,
        val direction: LoadDirection,
        val newLoadedPositions: ExtremeLoadedPositions
    ) : ClipMutation()

    /**
     * Left holds the clip loaded by id, right the error.
     */
    data class ClipLoadResult(val result: Either<Clip, Throwable>) : ClipMutation()

    data class ListPositionChanged(val position: Int) : ClipMutation()

    data class RetryClick(val direction: LoadDirection) : ClipMutation()

    data class IsCurrentChannelLoaded(val isCurrentChannel: Boolean) : ClipMutation()

    object ClipEnded : ClipMutation()

    object ChannelClick : ClipMutation()

    object WatchFullClick : ClipMutation()

    object ShareClick : ClipMutation()

    data class ClipPlayingChanged(val isPlaying: Boolean) : ClipMutation()
}
