/*
 * A closed set of player effects, each a command value holding only the data it needs: prepare a
 * video URL with a mature-content flag and an optional resume position in milliseconds, update
 * playing or mute, save and restore playing state, retry, seek, and set or pick quality.
 */
package ru.synetix.mobile.view.player

import ru.synetix.mobile.view.stream.player.quality.Quality

sealed class PlayerEffect {
    object Attach : PlayerEffect()
    data class PreparePlayer(
        val videoUrl: String,
        val matureContent: Boolean,
        val watchProgressMs: Long?,
    ) : PlayerEffect()
    object SaveAgeConfirmed : PlayerEffect()
    data class UpdatePlayerPlaying(val isPlaying: Boolean) : PlayerEffect()
    data class UpdateMute(val muted: Boolean) : PlayerEffect()
    object SavePlayingState : PlayerEffect()
    object RestorePlayingState : PlayerEffect()
    object Retry : PlayerEffect()
    data class SeekTo(
        val timeMs: Long,
    ) : PlayerEffect()
    object SetInitialQuality : PlayerEffect()
    object ShowQualitySelection : PlayerEffect()
    data class SetQuality(val quality: Quality) : PlayerEffect()
}
