/*
 * Requests audio focus when playback starts and gives it back when playback stops, reacting only
 * to changes in the reported playing flag. The stored Either keeps whatever requestAudioFocus
 * returned, either a request or a listener, so the same value can be handed back to
 * abandonAudioFocus.
 */
package ru.synetix.mobile.view.player

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import ru.synetix.mobile.util.extension.player.abandonAudioFocus
import ru.synetix.mobile.util.extension.player.requestAudioFocus
import ru.synetix.mobile.util.extension.view.audioManager
import ru.synetix.mobile.util.types.Either

class AudioFocusManager(
    private val context: Context
) {
    private var audioFocusRequestOrListener: Either<AudioFocusRequest, AudioManager.OnAudioFocusChangeListener>? = null
    private var isPlaying = false

    @Suppress("EmptyFunctionBlock")
    fun processIsPlaying(isPlaying: Boolean) {
        // Repeated calls with an unchanged flag do nothing, so focus is requested at most once per
        // start.
        if (this.isPlaying != isPlaying) {
            this.isPlaying = isPlaying

            if (isPlaying && audioFocusRequestOrListener == null) {
                // The empty listener ignores focus changes. If audioManager() gives null, the
                // field stays null and the later stop skips abandoning.
                audioFocusRequestOrListener = context.audioManager()?.requestAudioFocus(
                    listener = { }
                )
            } else if (!isPlaying && audioFocusRequestOrListener != null) {
                context.audioManager()?.abandonAudioFocus(audioFocusRequestOrListener)
                audioFocusRequestOrListener = null
            }
        }
    }
}
