/*
 * Inputs to the XP history reducer: screen start and pull-to-refresh, results and failures of the
 * asynchronous loads, and the list's request for an older page of transactions.
 */
package ru.synetix.mobile.view.user.xp.history

sealed class XpHistoryMutation {
    data class Init(val currentXp: Int) : XpHistoryMutation()
    object Refresh : XpHistoryMutation()
    data class RefreshFinished(val error: Throwable?) : XpHistoryMutation()
    object NeedMoreTransactions : XpHistoryMutation()
    data class UserXpReceived(val xp: Int) : XpHistoryMutation()
    data class TransactionsLoaded(
        val transactions: List<UiXpTransaction>,
        val fromBeginning: Boolean
    ) : XpHistoryMutation()
    data class TransactionsPaginationError(val error: Throwable) : XpHistoryMutation()
}
