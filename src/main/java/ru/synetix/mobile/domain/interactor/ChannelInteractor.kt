/*
 * Gives callers channel reads and channel moderation actions by passing every call, with the same
 * arguments in the same order, to the injected IChannelRepository. Reads return a Single carrying
 * the result, while ban, unban, moderator and channel-ban actions return a Completable that only
 * signals success or failure. No threading, caching or error mapping happens here, so callers see
 * the repository's schedulers and errors as they are.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import ru.synetix.mobile.domain.model.channel.AmazingState
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.channel.ChannelLink
import ru.synetix.mobile.storage.repository.IChannelRepository

class ChannelInteractor @Inject constructor(
    private val channelRepository: IChannelRepository
) : IChannelInteractor {
    override fun getChannel(channelId: Long): Single<Channel> =
        channelRepository.getChannel(channelId)

    override fun getLinks(channelId: Long): Single<List<ChannelLink>> =
        channelRepository.getLinks(channelId)

    override fun transferAmazing(channelId: Long): Single<AmazingState> =
        channelRepository.transferAmazing(channelId)

    override fun getAmazingAvailability(channelId: Long): Single<AmazingState> =
        channelRepository.getAmazingAvailability(channelId)

    /**
     * The stream id goes along with the channel and user ids here, whereas unbanUser takes only
     * the channel and user ids.
     */
    override fun banUser(channelId: Long, userId: Long, streamId: Long): Completable =
        channelRepository.banUser(channelId, userId, streamId)

    override fun unbanUser(channelId: Long, userId: Long): Completable =
        channelRepository.unbanUser(channelId, userId)

    override fun addModerator(channelId: Long, userId: Long): Completable =
        channelRepository.addModerator(channelId, userId)

    override fun removeModerator(channelId: Long, userId: Long): Completable =
        channelRepository.removeModerator(channelId, userId)

    override fun banChannel(channelId: Long, reason: String): Completable =
        channelRepository.banChannel(channelId, reason)

    override fun getChannelByAlias(channelName: String): Single<Channel> =
        channelRepository.getChannelByAlias(channelName)
}
