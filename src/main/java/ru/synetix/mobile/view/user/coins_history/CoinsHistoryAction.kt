/*
 * One-off view commands; here, showing an error over already loaded transactions.
 */
package ru.synetix.mobile.view.user.coins_history

sealed class CoinsHistoryAction {
    data class ShowErrorSalo(val error: Throwable): CoinsHistoryAction()
}
