/*
 * Stream, channel and league values that GiftsPanelModule hands to the presenter constructor.
 */
package ru.synetix.mobile.dagger.component

class GiftsPanelComponentInitializer(
    val streamId: Long,
    val channelId: Long,
    val mcId: Long,
    val streamerInLeague: Boolean,
    val streamWithLeagueTag: Boolean
)
