/*
 * Holds the starting coin balance handed to the presenter at initialization.
 */
package ru.synetix.mobile.view.user.coins_history

class CoinsHistoryInitialData(
    val currentCoins: Int
)
