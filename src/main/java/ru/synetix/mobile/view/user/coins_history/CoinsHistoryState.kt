/*
 * Holds the coins history screen state, which starts out loading, with zero coins and no
 * transactions or paging state.
 */
package ru.synetix.mobile.view.user.coins_history

import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState

data class CoinsHistoryState(
    val loading: Boolean = true,
    val error: Throwable? = null,
    val currentCoins: Int = 0,
    val transactions: List<UiCoinTransaction>? = null,
    val paginationState: PaginationState? = null
)
