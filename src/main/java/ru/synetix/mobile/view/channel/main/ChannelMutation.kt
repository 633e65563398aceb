/*
 * Defines a closed set of change events for a channel screen. Singleton objects mark events that
 * carry no data, such as clicks and finished loads. Data classes carry received values, errors or
 * video list results. Because the class is sealed, a when expression over ChannelMutation must
 * cover every subtype, so adding one forces each such when to handle it.
 */
package ru.synetix.mobile.view.channel.main

import ru.synetix.mobile.domain.model.league.LeagueCardInfo
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.util.collection.ListPage
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.util.types.Option
import ru.synetix.mobile.view.channel.about.followers.ChannelFollowersInfo
import ru.synetix.mobile.view.channel.blocks.ChannelBlockMarkdownWrapper
import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.channel.info.presenter.FollowBtnsState
import ru.synetix.mobile.view.channel.info.presenter.FollowMutation
import ru.synetix.mobile.view.start.home.VideoContainer

sealed class ChannelMutation {

    /* Общие изменения данных */
    data class Init(
        val initialVideoType: VideoType
    ) : ChannelMutation()

    /**
     * As an object, every Refresh is the same instance, so it compares equal to itself and carries
     * no state.
     */
    object Refresh : ChannelMutation()

    object LoadingFinished : ChannelMutation()

    data class LoadingError(
        val error: Throwable
    ) : ChannelMutation()

    data class IsCurrentChannelReceived(
        val isCurrentChannel: Boolean
    ) : ChannelMutation()

    data class ChannelInfoReceived(
        val channelInfo: ChannelInfo
    ) : ChannelMutation()

    /**
     * blocks is nullable here, unlike in ChannelBlocksReceived, so a consumer must handle null
     * apart from an empty list.
     */
    data class ChannelChanged(
        val name: String,
        val description: String,
        val descriptionEnabled: Boolean,
        val avatar: String,
        val blocks: List<ChannelBlockMarkdownWrapper<*>>?
    ) : ChannelMutation()

    data class FollowersReceived(
        val followersInfo: ChannelFollowersInfo
    ) : ChannelMutation()

    data class ChannelBlocksReceived(
        val blocks: List<ChannelBlockMarkdownWrapper<*>>
    ) : ChannelMutation()

    data class BlocksExpandStateChanged(
        val expanded: Boolean
    ) : ChannelMutation()

    data class ChallengesResult(
        val success: Boolean
    ) : ChannelMutation()

    /**
     * Option makes absence of a card an explicit value rather than a null reference.
     */
    data class LeagueCardInfoReceived(
        val leagueCardInfo: Option<LeagueCardInfo>
    ) : ChannelMutation()

    data class CurrentUserCoinsReceived(
        val coins: Int
    ) : ChannelMutation()

    data class Follow(
        val mutation: FollowMutation
    ) : ChannelMutation()

    data class FollowStateUpdate(
        val followState: FollowBtnsState
    ) : ChannelMutation()

    /* Клики */
    object ShareChannelClicked : ChannelMutation()

    object ChallengesClicked : ChannelMutation()

    object SubscribersClicked : ChannelMutation()

    object JoinLeagueClicked : ChannelMutation()

    object BuyBoostClicked : ChannelMutation()

    object BuyBoostFinished : ChannelMutation()

    /* Изменения списка видео */
    data class VideoTypeChanged(
        val type: VideoType
    ) : ChannelMutation()

    data class SortingTypeChanged(
        val type: StreamSortingType
    ) : ChannelMutation()

    /**
     * result holds either a page of VideoContainer on one side or the Throwable on the other.
     * fromBeginning and videoType travel with it, so a consumer can tell which list the page
     * belongs to and whether it starts that list.
     */
    data class ListItemsResult(
        val result: Either<ListPage<VideoContainer>, Throwable>,
        val fromBeginning: Boolean,
        val videoType: VideoType
    ) : ChannelMutation()

    data class LoadMoreTriggered(
        val videoType: VideoType
    ) : ChannelMutation()

    /**
     * Being data classes, two DeleteAccepted or VideoContainerDeleted instances are equal whenever
     * their containers are equal.
     */
    data class DeleteAccepted(
        val container: VideoContainer
    ) : ChannelMutation()

    data class VideoContainerDeleted(
        val container: VideoContainer
    ) : ChannelMutation()
}
