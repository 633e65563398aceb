/*
 * Holds one video configuration for each of the low, medium and high presets.
 */
package ru.synetix.mobile.view.broadcast_display.settings

data class VideoLMHSettings(
    val low: VideoSettings,
    val medium: VideoSettings,
    val high: VideoSettings
)
