/*
 * Describes one video preset: its quality, bitrate, frame rate and preset type.
 */
package ru.synetix.mobile.view.broadcast_display.settings

data class VideoSettings(
    val qulity: Quality,
    val bitrate: Int,
    val fps: Int,
    val presetType: PresetType
)
