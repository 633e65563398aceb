/*
 * Tags video settings as one of the three presets, or as CUSTOM after a manual bitrate choice.
 */
package ru.synetix.mobile.view.broadcast_display.settings

enum class PresetType {
    LOW, MEDIUM, HIGH, CUSTOM
}
