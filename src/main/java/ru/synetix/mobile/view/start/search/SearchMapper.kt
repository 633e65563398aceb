/*
 * Converts domain search results into the view-layer info objects the search screens display, and
 * holds no state of its own. A general result is split into four sections (games, live, channel,
 * archive), and each section goes through its own mapping function. Live and archive sections
 * share the StreamsSearch and MediaContainer source types but map to different preview classes.
 * Channel entries are handed to ChannelMapper.
 */
package ru.synetix.mobile.view.start.search

import ru.synetix.mobile.domain.model.search.ChannelsSearch
import ru.synetix.mobile.domain.model.search.GameSearch
import ru.synetix.mobile.domain.model.search.GeneralSearch
import ru.synetix.mobile.domain.model.search.StreamsSearch
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.util.extension.emptyString
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.view.channel.ChannelMapper
import ru.synetix.mobile.view.start.search.channel.ChannelSearchResultsInfo
import ru.synetix.mobile.view.start.search.general.GeneralSearchResultsInfo
import ru.synetix.mobile.view.start.search.stream.SearchMediaContainerPreviewInfo
import ru.synetix.mobile.view.start.search.stream.archive.ArchiveSearchResultsInfo
import ru.synetix.mobile.view.start.search.stream.archive.SearchArchiveMediaContainerPreviewInfo
import ru.synetix.mobile.view.start.search.stream.live.GameSearchResultInfo
import ru.synetix.mobile.view.start.search.stream.live.LiveSearchResultsInfo

object SearchMapper {
    fun getGeneralSearchResults(result: GeneralSearch): GeneralSearchResultsInfo {
        val games = getGameSearchResults(result.games)
        val live = getLiveSearchResults(result.live)
        val channel = getChannelSearchResults(result.channel)
        val archive = getArchiveSearchResults(result.archive)
        // The arguments follow the constructor's positions, with archive before channel, not the
        // order in which the sections are mapped above.
        return GeneralSearchResultsInfo(games, live, archive, channel)
    }

    /**
     * The count is copied as given, not recomputed from the list, so it can differ from the number
     * of mapped channels.
     */
    fun getChannelSearchResults(result: ChannelsSearch): ChannelSearchResultsInfo {
        return ChannelSearchResultsInfo(
            count = result.count,
            channels = result.channels.map(ChannelMapper::getChannelInfo)
        )
    }

    fun getLiveSearchResults(result: StreamsSearch): LiveSearchResultsInfo {
        return LiveSearchResultsInfo(
            count = result.count,
            mediaContainers = result.mediaContainers.map(::getLivePreviewInfo)
        )
    }

    fun getArchiveSearchResults(result: StreamsSearch): ArchiveSearchResultsInfo {
        return ArchiveSearchResultsInfo(
            count = result.count,
            streams = result.mediaContainers.map(::getArchivePreviewInfo)
        )
    }

    /**
     * Games are passed through without conversion; only the wrapper type changes.
     */
    private fun getGameSearchResults(result: GameSearch): GameSearchResultInfo {
        return GameSearchResultInfo(
            count = result.count,
            games = result.games
        )
    }

    /**
     * A live preview counts current viewers. A null name becomes an empty string, and the single
     * channel name is wrapped in a list to fill channelsNames.
     */
    private fun getLivePreviewInfo(container: MediaContainer): SearchMediaContainerPreviewInfo {
        return SearchMediaContainerPreviewInfo(
            id = container.id,
            hostId = container.hostId,
            name = container.name ?: emptyString(),
            channelId = container.channel.id,
            channelsNames = container.channel.name.list(),
            preview = container.preview,
            matureContent = container.matureContent,
            games = container.games.map { it.name },
            viewsCount = container.currentViewers
        )
    }

    /**
     * An archive preview counts total viewers and adds duration, creation date and watch progress.
     * Progress is null when watchProgress is null. Otherwise watchProgress is divided by 1000
     * before being compared with duration.value, and the percentage is truncated by toInt. For
     * example, watchProgress 90000 with duration.value 180 gives 90 / 180 * 100 = 50.
     */
    private fun getArchivePreviewInfo(container: MediaContainer): SearchArchiveMediaContainerPreviewInfo {
        return SearchArchiveMediaContainerPreviewInfo(
            id = container.id,
            hostId = container.hostId,
            name = container.name ?: emptyString(),
            channelId = container.channel.id,
            channelsNames = container.channel.name.list(),
            preview = container.preview,
            matureContent = container.matureContent,
            games = container.games.map { it.name },
            viewsCount = container.totalViewers,
            duration = container.duration.duration,
            creationDate = container.creationDate,
            progressPercentage = container.watchProgress?.let {
                ((it / 1000f / container.duration.value) * 100).toInt()
            }
        )
    }
}
