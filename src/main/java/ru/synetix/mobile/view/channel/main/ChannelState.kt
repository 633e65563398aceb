/*
 * Holds the immutable state of a channel screen, and each change is a new copy of the data class.
 * Video lists live in one map keyed by VideoType, and videoType chooses which entry is shown.
 * placeholders is fixed when an instance is built.
 */
package ru.synetix.mobile.view.channel.main

import ru.synetix.mobile.domain.model.league.LeagueCardInfo
import ru.synetix.mobile.util.types.Option
import ru.synetix.mobile.view.channel.about.followers.ChannelFollowersInfo
import ru.synetix.mobile.view.channel.blocks.ChannelBlockMarkdownWrapper
import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.channel.info.presenter.FollowBtnsState

data class ChannelState(
    val loading: Boolean = true,
    val error: Throwable? = null,
    val channelInfo: ChannelInfo? = null,
    val isCurrentChannel: Boolean? = null,
    val channelBlocks: List<ChannelBlockMarkdownWrapper<*>>? = null,
    val blocksExpanded: Boolean = false,


    val leagueCardInfo: Option<LeagueCardInfo>? = null,

    val boostBuyingProgress: Boolean = false,
    val currentUserCoins: Int? = null,

    val followersInfo: ChannelFollowersInfo? = null,
    val followState: FollowBtnsState = FollowBtnsState(),

    val haveChallenges: Boolean = false,
    //Videos
    val videoType: VideoType = VideoType.VIDEO,
    val videoData: Map<VideoType, VideoData> = VideoType.values().associateWith { VideoData(it) },

    ) {
    // True while the channel or every video list is still unloaded
    val placeholders: Boolean =
        channelInfo == null || videoData.values.all { it.dataList == null }

    // Computed once per instance on first read. getValue throws if videoType has no entry, which
    // the default map, holding every VideoType, rules out.
    val currentVideoData: VideoData by lazy {
        videoData.getValue(videoType)
    }

}
