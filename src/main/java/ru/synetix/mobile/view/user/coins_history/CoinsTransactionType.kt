/*
 * Maps transaction kind strings to the string resources for their titles, and CoinsTransactionView
 * shows an item's activity code title as its details text. It shares four kinds with
 * CoinsTransactionServerType, adds BUFF_PURCHASE and STREAM_WATCH, and has no MEDAL_PURCHASE.
 */
package ru.synetix.mobile.view.user.coins_history

import ru.synetix.mobile.R

enum class CoinsTransactionType(val type: String, val title: Int) {
    LEAGUE_ENTER_REWARD("LEAGUE_ENTER_REWARD", R.string.coins_type_league_enter_reward_title),
    STREAM_ACTIVITY("STREAM_ACTIVITY", R.string.coins_type_league_stream_activity_title),
    BUFF_PURCHASE("BUFF_PURCHASE", R.string.coins_type_league_buff_purchase_title),
    STREAM_WATCH("STREAM_WATCH", R.string.coins_type_league_stream_watch_title),
    BOOST_PURCHASE("BOOST_PURCHASE", R.string.coins_type_league_boost_purchase_title),
    STREAMING_ACTIVITY("STREAMING_ACTIVITY", R.string.coins_type_league_streaming_activity_title),
    ;
}
