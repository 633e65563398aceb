/*
 * Holds XP history effects: a refresh, loading more from an optional earliest date, or forwarding
 * an action.
 */
package ru.synetix.mobile.view.user.xp.history

import java.util.Calendar

sealed class XpHistoryEffect {
    object Refresh : XpHistoryEffect()
    data class LoadMoreTransactions(val earliestTransactionDate: Calendar?) : XpHistoryEffect()
    data class Action(val action: XpHistoryAction) : XpHistoryEffect()
}
