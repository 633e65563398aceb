/*
 * Side effects requested by update: full refresh, loading an older transactions page, or
 * forwarding a view action.
 */
package ru.synetix.mobile.view.user.coins_history

import java.util.Calendar

sealed class CoinsHistoryEffect {
    object Refresh: CoinsHistoryEffect()
    data class LoadMoreTransactions(val earliestTransactionDate: Calendar?): CoinsHistoryEffect()
    data class Action(val action: CoinsHistoryAction): CoinsHistoryEffect()
}
