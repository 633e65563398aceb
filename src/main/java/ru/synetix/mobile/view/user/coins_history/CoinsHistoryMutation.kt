/*
 * Lists the events that can change the coins history screen: a starting coin count, the start and
 * end of a refresh, requests for more transactions, a new balance, a loaded page of transactions
 * and a paging failure.
 */
package ru.synetix.mobile.view.user.coins_history

sealed class CoinsHistoryMutation {
    data class Init(val currentCoins: Int): CoinsHistoryMutation()
    object Refresh: CoinsHistoryMutation()
    data class RefreshFinished(val error: Throwable?): CoinsHistoryMutation()
    object NeedMoreTransactions: CoinsHistoryMutation()
    data class UserCoinsReceived(val coins: Int): CoinsHistoryMutation()
    data class TransactionsLoaded(
        val transactions: List<UiCoinTransaction>,
        val fromBeginning: Boolean
    ): CoinsHistoryMutation()
    data class TransactionsPaginationError(
        val error: Throwable
    ): CoinsHistoryMutation()
}
