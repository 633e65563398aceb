/*
 * Holds the four per-category results of one general search, games, live streams, archive streams
 * and channels. The presenter checks each one to pick which sections to show and whether the whole
 * result is empty.
 */
package ru.synetix.mobile.view.start.search.general

import ru.synetix.mobile.view.start.search.channel.ChannelSearchResultsInfo
import ru.synetix.mobile.view.start.search.stream.archive.ArchiveSearchResultsInfo
import ru.synetix.mobile.view.start.search.stream.live.GameSearchResultInfo
import ru.synetix.mobile.view.start.search.stream.live.LiveSearchResultsInfo

data class GeneralSearchResultsInfo(
    val gameResult: GameSearchResultInfo,
    val liveResult: LiveSearchResultsInfo,
    val archiveResult: ArchiveSearchResultsInfo,
    val channelResult: ChannelSearchResultsInfo
)
