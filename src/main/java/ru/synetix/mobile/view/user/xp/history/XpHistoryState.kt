/*
 * Snapshot of the XP history screen. loading starts true, and null transactions means no page has
 * loaded yet.
 */
package ru.synetix.mobile.view.user.xp.history

import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState

data class XpHistoryState(
    val loading: Boolean = true,
    val error: Throwable? = null,
    val currentXp: Int = 0,
    val transactions: List<UiXpTransaction>? = null,
    val paginationState: PaginationState? = null
)
