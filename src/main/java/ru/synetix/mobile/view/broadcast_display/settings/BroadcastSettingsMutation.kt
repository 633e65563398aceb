/*
 * Lists the inputs the settings presenter reacts to: a start signal, loaded settings, header
 * toggles, and choices of microphone, preset, quality or bitrate, each a sealed subclass that
 * update matches on.
 */
package ru.synetix.mobile.view.broadcast_display.settings

sealed class BroadcastSettingsMutation {
    object Initialize : BroadcastSettingsMutation()

    data class MicroSwitchClicked(val enabled: Boolean) : BroadcastSettingsMutation()
    data class PresetSelected(val settings: VideoSettings) : BroadcastSettingsMutation()
    data class SettingsLoaded(val settings: VASettings) : BroadcastSettingsMutation()

    object QualitiesHeaderClick : BroadcastSettingsMutation()
    object BitrateHeaderClick : BroadcastSettingsMutation()

    data class QualitySelected(val quality: Quality) : BroadcastSettingsMutation()
    /**
     * The presenter keeps the current resolution and fps, replaces only the bitrate and marks the
     * preset CUSTOM.
     */
    data class BitrateSelected(val bitrate: Int) : BroadcastSettingsMutation()
}
