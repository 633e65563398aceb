/*
 * Defines three fixed 30 fps video presets, rising in resolution and bitrate, and maps each
 * Quality value to its preset, so choosing a resolution also sets the bitrate.
 */
package ru.synetix.mobile.view.broadcast_display.settings

val settingsPreset = VideoLMHSettings(
    low = VideoSettings(
        qulity = Quality.P480,
        bitrate = 2_000_000,
        fps = 30,
        presetType = PresetType.LOW,
    ),
    medium = VideoSettings(
        qulity = Quality.P720,
        bitrate = 3_500_000,
        fps = 30,
        presetType = PresetType.MEDIUM,
    ),
    high = VideoSettings(
        qulity = Quality.P1080,
        bitrate = 4_500_000,
        fps = 30,
        presetType = PresetType.HIGH,
    ),
)

/**
 * This when has no else branch, so it must cover every Quality value to compile.
 */
fun getVideoSettings(quality: Quality) = when (quality) {
    Quality.P480 -> settingsPreset.low
    Quality.P720 -> settingsPreset.medium
    Quality.P1080 -> settingsPreset.high
}
