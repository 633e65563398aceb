/*
 * Pairs the video and audio settings and renders them as a one-line summary whose audio wording
 * comes from string resources.
 */
package ru.synetix.mobile.view.broadcast_display.settings

import android.content.res.Resources
import ru.synetix.mobile.R

data class VASettings(
    val videoSettings: VideoSettings,
    val audioSettings: AudioSettings,
) {
    fun toString(res: Resources): String {
        val quality = videoSettings.qulity.height.toString() + "p"
        val fps = videoSettings.fps.toString() + " FPS"
        // Integer division truncates, so 3_500_000 prints as 3500k and 2_000_999 as 2000k.
        val bitrate = (videoSettings.bitrate / 1000).toString() + "k"
        val audioStr = if (audioSettings.enabled) {
            res.getString(R.string.broadcast_audio_settings_enabled)
        } else {
            res.getString(R.string.broadcast_audio_settings_disabled)
        }
        return "$quality $fps / $bitrate / $audioStr"
    }
}
