/*
 * Holds the screen state: Init until the settings load, then Data with the settings and with which
 * of the quality and bitrate lists is expanded.
 */
package ru.synetix.mobile.view.broadcast_display.settings

sealed class BroadcastSettingsState {
    object Init : BroadcastSettingsState()

    data class Data(
        val settings: VASettings,
        val qualitiesExpended: Boolean = false,
        val bitrateExpended: Boolean = false
    ) : BroadcastSettingsState()
}
