/*
 * Converts a domain MediaContainer into the UiMediaContainerInfo shown on the stream info screen.
 * getMediaContainerInfo copies plain fields directly and delegates the rest to private helpers.
 * Those helpers build the user tag, the game tags and the channel info, and pick the viewer count
 * and creation date by live status. A missing name falls back to emptyString() and a missing
 * preview to an empty literal.
 */
package ru.synetix.mobile.view.stream.info

import ru.synetix.mobile.domain.model.stream.LiveStatus
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.util.extension.emptyString
import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.common.image.ChannelAvatar
import ru.synetix.mobile.view.common.image.ChannelBackground
import ru.synetix.mobile.view.common.image.GameIcon
import ru.synetix.mobile.view.common.image.UserAvatar
import ru.synetix.mobile.view.stream.info.views.tag.GameTag
import ru.synetix.mobile.view.stream.info.views.tag.UserTag

object StreamInfoMapper {

    fun getMediaContainerInfo(mediaContainer: MediaContainer): UiMediaContainerInfo {
        return UiMediaContainerInfo(
            id = mediaContainer.id,
            name = mediaContainer.name ?: emptyString(),
            viewsCount = getViewsCount(mediaContainer),
            userTag = getUserTag(mediaContainer),
            gamesTags = getGamesTags(mediaContainer),
            tags = mediaContainer.tags,
            channelInfo = getChannelInfo(mediaContainer),
            creationDate = getCreationDate(mediaContainer),
            matureContent = mediaContainer.matureContent,
            watchProgress = mediaContainer.watchProgress,
            streamId = mediaContainer.hostId,
            isLive = mediaContainer.status == LiveStatus.LIVE,
            previewUrl = mediaContainer.preview?.medium ?: "",
            videoUrl = mediaContainer.videoUrl,
            authViewsCount = mediaContainer.authUsers
        )
    }

    /**
     * A live stream shows current viewers and an archive shows total viewers; for example, a
     * recording watched 500 times in all shows 500 even when nobody is watching now.
     */
    private fun getViewsCount(mediaContainer: MediaContainer) =
        when (mediaContainer.status) {
            LiveStatus.LIVE -> mediaContainer.currentViewers
            LiveStatus.ARCHIVE -> mediaContainer.totalViewers
        }

    /**
     * Live streams get no creation date, and only archives carry one.
     */
    private fun getCreationDate(mediaContainer: MediaContainer) =
        when (mediaContainer.status) {
            LiveStatus.LIVE -> null
            LiveStatus.ARCHIVE -> mediaContainer.creationDate
        }

    /**
     * Builds the author tag from the profile, wrapping the avatar URL in UserAvatar.
     */
    private fun getUserTag(mediaContainer: MediaContainer) =
        UserTag(
            userId = mediaContainer.profile.id,
            avatar = UserAvatar(mediaContainer.profile.avatarUrl),
            username = mediaContainer.profile.username
        )

    /**
     * Produces one GameTag per game in the same order, so a container with no games gives an empty
     * list.
     */
    private fun getGamesTags(mediaContainer: MediaContainer) =
        mediaContainer.games.map { game ->
            GameTag(
                gameId = game.id,
                icon = GameIcon(game.iconUrl),
                name = game.name,
                color = game.color
            )
        }

    /**
     * Flattens the nested channel into ChannelInfo, wrapping the avatar and background URLs in
     * their image types.
     */
    private fun getChannelInfo(mediaContainer: MediaContainer) =
        ChannelInfo(
            id = mediaContainer.channel.id,
            ownerId = mediaContainer.channel.ownerId,
            name = mediaContainer.channel.name,
            description = mediaContainer.channel.description,
            false,
            avatar = ChannelAvatar(mediaContainer.channel.avatarUrl),
            followersCount = mediaContainer.channel.followersCount,
            subscribersCount = mediaContainer.channel.subscribersCount,
            followState = mediaContainer.channel.followState,
            background = ChannelBackground(mediaContainer.channel.backgroundUrl),
            donationUrl = mediaContainer.channel.donationUrl,
            clipsCount = mediaContainer.channel.clipsCount
        )
}
