/*
 * One-off outputs handled by the activity; Result carries an activity result code.
 */
package ru.synetix.mobile.view.broadcast_display.settings

sealed class BroadcastSettingsAction {

    data class Result(val code: Int) : BroadcastSettingsAction()
}
