/*
 * Holds one-off XP history actions; its only case carries an error to show.
 */
package ru.synetix.mobile.view.user.xp.history

sealed class XpHistoryAction {
    data class ShowErrorSalo(val error: Throwable): XpHistoryAction()
}
