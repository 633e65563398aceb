package ru.synetix.mobile.view.start.search.channel

import ru.synetix.mobile.view.channel.info.ChannelInfo

/**
 * Список результатов поиска с количеством.
 * [channels] - загруженные результаты поиска
 * [count] - количество результатов поиска всего
 */
data class ChannelSearchResultsInfo(
    val count: Int,
    val channels: List<ChannelInfo>
)
