/*
 * Audio part of broadcast settings, backing the microphone switch's checked state.
 */
package ru.synetix.mobile.view.broadcast_display.settings

data class AudioSettings(val enabled: Boolean)
