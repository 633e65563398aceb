/*
 * Side effects for the broadcast settings flow: load settings, or save a given VASettings value.
 */
package ru.synetix.mobile.view.broadcast_display.settings

sealed class BroadcastSettingsEffect {

    object LoadSettings : BroadcastSettingsEffect()

    data class SaveSettings(val settings: VASettings) : BroadcastSettingsEffect()

}
