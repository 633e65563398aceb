/*
 * Holds an immutable view state for a player screen; its defaults describe a screen that is
 * loading, with no video URL, no error and no rewind info.
 */
package ru.synetix.mobile.view.player

data class PlayerState(
    val videoUrl: String? = null,
    val preview: String? = null,
    val error: PlayerError? = null,
    val isPlaying: Boolean = false,
    val loading: Boolean = true,
    val matureWarningShown: Boolean = false,
    val muted: Boolean = false,
    val mediaStarted: Boolean = false, 
    val rewindInfo: RewindInfo? = null
) {
    data class RewindInfo(
        val initialTimeMs: Long,
        val timeDiffSec: Long
    )
}
