/*
 * Display calls the video settings presenter makes: the PiP and sound switches, and a PiP error.
 */
package ru.synetix.mobile.view.settings.video

interface IVideoSettingsView {

    fun setPiPEnabled(enabled: Boolean)

    fun setSoundOnEnabled(enabled: Boolean)

    fun showPiPError()
}
