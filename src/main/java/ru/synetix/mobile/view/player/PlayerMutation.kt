/*
 * Declares a closed set of player mutations: objects carry no data, while data classes carry a
 * preview, a video URL with flags, a playing or muted flag, an error, a quality or rewind info.
 * Because the class is sealed, a when over it can be exhaustive.
 */
package ru.synetix.mobile.view.player

import ru.synetix.mobile.view.stream.player.quality.Quality

sealed class PlayerMutation {
    object AttachRequest : PlayerMutation()
    data class PreviewReceived(
        val preview: String
    ) : PlayerMutation()
    /**
     * watchProgressMs defaults to null, so callers may leave out a saved position.
     */
    data class VideoUrlReceived(
        val url: String,
        val matureContent: Boolean,
        val watchProgressMs: Long? = null
    ) : PlayerMutation()
    data class PlayerPlayingChangeRequest(val isPlaying: Boolean) : PlayerMutation()
    data class PlayerPlayingChanged(val isPlaying: Boolean) : PlayerMutation()
    object PlayerBuffering : PlayerMutation()
    object AgeConfirmed : PlayerMutation()
    data class MuteChangeRequest(val isMuted: Boolean) : PlayerMutation()
    data class ErrorInPlayer(val error: PlayerError) : PlayerMutation()
    object RetryClick : PlayerMutation()
    object SavePlayingState : PlayerMutation()
    object RestorePlayingState : PlayerMutation()
    object SeekToStartRequest : PlayerMutation()
    object QualityClick : PlayerMutation()
    data class QualitySelected(val quality: Quality) : PlayerMutation()
    /**
     * The payload is the RewindInfo type nested in PlayerState.
     */
    data class RewindRequest(val rewindInfo: PlayerState.RewindInfo) : PlayerMutation()
    object RewindConfirmed : PlayerMutation()
}
