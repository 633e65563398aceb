/*
 * Names the transaction kinds as server strings, and each constant's type string equals its own
 * name.
 */
package ru.synetix.mobile.view.user.coins_history

enum class CoinsTransactionServerType(val type: String) {
    MEDAL_PURCHASE("MEDAL_PURCHASE"),
    BOOST_PURCHASE("BOOST_PURCHASE"),
    STREAM_ACTIVITY("STREAM_ACTIVITY"),
    STREAMING_ACTIVITY("STREAMING_ACTIVITY"),
    LEAGUE_ENTER_REWARD("LEAGUE_ENTER_REWARD")
    ;
}
