package ru.synetix.mobile.view.clip.screen

import ru.synetix.mobile.view.clip.UiClip

/**
 * Work the clip presenter does after a state update: loads, view-count reports and actions for the
 * view.
 */
sealed class ClipEffect {
    /**
     * Loads a page of the channel's clips next to extremePositions, on the side given by direction.
     */
    data class LoadClips(
        val extremePositions: ExtremeLoadedPositions,
        val direction: LoadDirection,
        val channelId: Long
    ) : ClipEffect()

    /**
     * Loads the single clip by the id the screen was opened with.
     */
    object LoadClip : ClipEffect()

    data class LoadIsCurrentChannel(val channelId: Long) : ClipEffect()

    data class NotifyClipPlayingChanged(val clip: UiClip?, val isPlaying: Boolean) : ClipEffect()

    data class Action(val action: ClipAction) : ClipEffect()
}
