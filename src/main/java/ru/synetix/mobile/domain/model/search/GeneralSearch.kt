/*
 * Groups four result sets; live and archive share the StreamsSearch shape.
 */
package ru.synetix.mobile.domain.model.search

data class GeneralSearch(
    val games: GameSearch,
    val live: StreamsSearch,
    val channel: ChannelsSearch,
    val archive: StreamsSearch
)
