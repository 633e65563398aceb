/*
 * Defines the closed set of side effects for the channel screen, each subclass carrying only the
 * data that one effect needs. Because the class is sealed, a `when` over ChannelEffect can be
 * exhaustive without an else branch.
 */
package ru.synetix.mobile.view.channel.main

import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.view.channel.info.presenter.FollowMutation
import ru.synetix.mobile.view.start.home.VideoContainer

sealed class ChannelEffect {
    /**
     * Nullable fields default to null, so a refresh can be built from videoType alone.
     */
    data class DoRefresh(
        val videoType: VideoType,
        val sortingType: StreamSortingType = StreamSortingType.POPULAR,
        val isCurrentChannel: Boolean? = null,
        val userId: Long? = null
    ) : ChannelEffect()

    data class LoadLeagueCardInfo(
        val userId: Long,
        val isCurrentChannel: Boolean
    ) : ChannelEffect()

    /**
     * Object effects carry no data, so one shared instance serves every emission.
     */
    object LoadIsCurrentChannel : ChannelEffect()
    data class LoadVideoContainers(
        val videoType: VideoType,
        val fromBeginning: Boolean,
        val sortingType: StreamSortingType = StreamSortingType.POPULAR
    ) : ChannelEffect()

    data class DeleteVideoContainer(val container: VideoContainer) : ChannelEffect()
    data class MutateFollow(val mutation: FollowMutation) : ChannelEffect()
    data class Action(val action: ChannelAction) : ChannelEffect()
    object BuyBoost : ChannelEffect()
}
