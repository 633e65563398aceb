/*
 * Adapts an injected network manager to the channel repository contract, turning server responses
 * into domain models through the storage mappers. Each public method follows the same chain: issue
 * one request, subscribe on the I/O scheduler, map the response, then compose error transformers.
 * Action-only calls drop the response body and return a Completable. The class holds no state of
 * its own, so calls can run in any order. Only getChannelBlocks chains two requests, fetching
 * links only when a social block is present.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import ru.synetix.mobile.domain.model.channel.AmazingState
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.channel.ChannelBlock
import ru.synetix.mobile.domain.model.channel.ChannelBlockType
import ru.synetix.mobile.domain.model.channel.ChannelLink
import ru.synetix.mobile.domain.model.search.ChannelsSearch
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.storage.mapper.ChannelStorageMapper
import ru.synetix.mobile.storage.mapper.UserStorageMapper
import ru.synetix.mobile.storage.service.network.INetworkManager
import ru.synetix.mobile.storage.service.network.dto.channel.ChannelBlockDto
import ru.synetix.mobile.storage.service.network.dto.channel.ChannelLinkDto
import ru.synetix.mobile.storage.service.network.request.SubscribeNotificationsRequest
import ru.synetix.mobile.storage.service.network.transformers.ChannelBannedErrorTransformer
import ru.synetix.mobile.storage.service.network.transformers.ChannelLinksErrorTransformer
import ru.synetix.mobile.storage.service.network.transformers.NetworkErrorTransformer
import ru.synetix.mobile.storage.service.network.transformers.TransferAmazingErrorTransformer
import ru.synetix.mobile.util.ioThread

/**
 * Stateless apart from the injected manager, so one instance can serve concurrent calls.
 */
class ChannelRepository @Inject constructor(
        private val networkManager: INetworkManager
) : IChannelRepository {

    /**
     * Passes offset before limit, while getFollowers and getFollowedChannels pass limit before
     * offset, so callers must mind the argument order.
     */
    override fun findChannels(searchQuery: String, offset: Int, limit: Int): Single<ChannelsSearch> {
        return networkManager.requestChannelSearch(searchQuery, offset, limit)
                .subscribeOn(ioThread())
                .map { ChannelStorageMapper.getChannelsSearch(it) }
                .compose(NetworkErrorTransformer())
    }

    /**
     * The ban transformer is composed before the generic network transformer, so it sees upstream
     * errors, including mapper failures, first; swapping the order changes which transformer
     * handles them.
     */
    override fun getChannel(channelId: Long): Single<Channel> {
        return networkManager.requestChannel(channelId)
                .subscribeOn(ioThread())
                .map { ChannelStorageMapper.getChannel(it.result) }
                .compose(ChannelBannedErrorTransformer())
                .compose(NetworkErrorTransformer())
    }

    /**
     * The error transformer is applied while the response is still a Single, and only then does
     * ignoreElement drop the body; success means the request completed, with no server payload
     * kept.
     */
    override fun followChannel(channelId: Long): Completable {
        return networkManager.requestFollowChannel(channelId)
                .subscribeOn(ioThread())
                .compose(NetworkErrorTransformer())
                .ignoreElement()
    }

    override fun unfollowChannel(channelId: Long): Completable {
        return networkManager.requestUnfollowChannel(channelId)
                .subscribeOn(ioThread())
                .compose(NetworkErrorTransformer())
                .ignoreElement()
    }

    /**
     * mapNotNull drops any follower the mapper returns null for, so the list can be shorter than
     * limit even when more pages exist.
     */
    override fun getFollowers(channelId: Long, limit: Int, offset: Int): Single<List<User>> {
        return networkManager.requestFollowerList(channelId, limit, offset)
                .subscribeOn(ioThread())
                .map { it.result.mapNotNull { follower -> UserStorageMapper.getUser(follower) } }
                .compose(NetworkErrorTransformer())
    }

    override fun getLinks(channelId: Long): Single<List<ChannelLink>> {
        return networkManager.requestChannelLinkList(channelId)
                .subscribeOn(ioThread())
                .map { response -> response.result.map { ChannelStorageMapper.getChannelLink(it) } }
                .compose(NetworkErrorTransformer())
    }

    /**
     * ChannelLinksErrorTransformer is composed as an object, not a new instance like the other
     * transformers, and runs before the generic one.
     */
    override fun addLink(channelId: Long, link: String): Single<ChannelLink> {
        return networkManager.addChannelLink(channelId, link)
                .subscribeOn(ioThread())
                .map { ChannelStorageMapper.getChannelLink(it.result) }
                .compose(ChannelLinksErrorTransformer)
                .compose(NetworkErrorTransformer())
    }

    override fun removeLink(channelId: Long, linkId: Long): Completable {
        return networkManager.deleteChannelLink(channelId, linkId)
                .subscribeOn(ioThread())
                .compose(NetworkErrorTransformer())
                .ignoreElement()
    }

    /**
     * The lambda destructures the response and keeps only its first component, so any other
     * response fields are discarded.
     */
    override fun getFollowedChannels(limit: Int, offset: Int): Single<List<Channel>> {
        return networkManager.requestFollowedChannels(limit, offset)
                .subscribeOn(ioThread())
                .map { (channels) -> channels.map { ChannelStorageMapper.getChannel(it) } }
                .compose(NetworkErrorTransformer())
    }

    /**
     * Same as the overload above but for the given user's followed channels; the request overload
     * is picked by the extra userId.
     */
    override fun getFollowedChannels(userId: Long, limit: Int, offset: Int): Single<List<Channel>> {
        return networkManager.requestFollowedChannels(userId, limit, offset)
                .subscribeOn(ioThread())
                .map { (channels) -> channels.map { ChannelStorageMapper.getChannel(it) } }
                .compose(NetworkErrorTransformer())
    }

    /**
     * The transfer-specific transformer sees errors before the generic one; getAmazingAvailability
     * below has no such transformer.
     */
    override fun transferAmazing(channelId: Long): Single<AmazingState> {
        return networkManager.requestAmazing(channelId)
                .subscribeOn(ioThread())
                .map { ChannelStorageMapper.getAmazingState(it.result) }
                .compose(TransferAmazingErrorTransformer())
                .compose(NetworkErrorTransformer())
    }

    override fun getAmazingAvailability(channelId: Long): Single<AmazingState> {
        return networkManager.requestAmazingAvailability(channelId)
                .subscribeOn(ioThread())
                .map { ChannelStorageMapper.getAmazingState(it.result) }
                .compose(NetworkErrorTransformer())
    }


    /**
     * streamId is sent only here; unbanUser takes no stream.
     */
    override fun banUser(channelId: Long, userId: Long, streamId: Long): Completable {
        return networkManager.banUser(channelId, userId, streamId)
                .subscribeOn(ioThread())
                .compose(NetworkErrorTransformer())
                .ignoreElement()
    }

    override fun unbanUser(channelId: Long, userId: Long): Completable {
        return networkManager.unbanUser(channelId, userId)
                .subscribeOn(ioThread())
                .compose(NetworkErrorTransformer())
                .ignoreElement()
    }

    override fun addModerator(channelId: Long, userId: Long): Completable {
        return networkManager.addModerator(channelId, userId)
                .subscribeOn(ioThread())
                .compose(NetworkErrorTransformer())
                .ignoreElement()
    }

    override fun removeModerator(channelId: Long, userId: Long): Completable {
        return networkManager.removeModerator(channelId, userId)
                .subscribeOn(ioThread())
                .compose(NetworkErrorTransformer())
                .ignoreElement()
    }

    override fun banChannel(channelId: Long, reason: String): Completable {
        return networkManager.banChannel(channelId, reason)
                .subscribeOn(ioThread())
                .compose(NetworkErrorTransformer())
                .ignoreElement()
    }

    /**
     * Uses the same two transformers, in the same order, as getChannel, so an alias lookup fails
     * the same way an id lookup does.
     */
    override fun getChannelByAlias(channelName: String): Single<Channel> {
        return networkManager.getChannelByAlias(channelName)
                .subscribeOn(ioThread())
                .map { ChannelStorageMapper.getChannel(it.result) }
                .compose(ChannelBannedErrorTransformer())
                .compose(NetworkErrorTransformer())
    }

    /**
     * One request type serves both directions; subscribe = false sends the same call with the flag
     * cleared.
     */
    override fun subscribeOnNotifications(channelId: Long, subscribe: Boolean): Completable {
        return networkManager.subscribeOnNotifications(SubscribeNotificationsRequest(channelId, subscribe))
                .subscribeOn(ioThread())
                .compose(NetworkErrorTransformer())
                .ignoreElement()
    }

    /**
     * NetworkErrorTransformer wraps only the blocks request, because it is composed before
     * flatMap; the links request and the final mapping are outside it. For example, blocks
     * [SOCIAL, other] trigger a links request, while blocks [other] map at once with no links.
     */
    override fun getChannelBlocks(channelId: Long): Single<List<ChannelBlock>> {
        return networkManager.getChannelBlocks(channelId)
                .subscribeOn(ioThread())
                .compose(NetworkErrorTransformer())
                .flatMap { blockDtoResponse ->
                    getSocialLinksBlockFlow(channelId, blockDtoResponse.result)
                }
                .map { (blocksDto, linksDto) ->
                    ChannelStorageMapper.getChannelBlocks(blocksDto, linksDto)
                }
    }

    // Links are only requested when a social block is present; a failed request yields no links.
    private fun getSocialLinksBlockFlow(
            channelId: Long,
            blocksDto: List<ChannelBlockDto>
    ): Single<Pair<List<ChannelBlockDto>, List<ChannelLinkDto>>> {
        // Compares each block's raw server type string with the SOCIAL server name; an empty block
        // list gives false, so no links request is made.
        val containsSocialLinks = blocksDto.any { it.blockType == ChannelBlockType.SOCIAL.serverName }

        return if (containsSocialLinks) {
            // This request has no subscribeOn of its own, so it is subscribed on whatever thread
            // delivered the blocks response.
            networkManager.requestChannelLinkList(channelId)
                    .map { Pair(blocksDto, it.result) }
                    .onErrorReturn { Pair(blocksDto, emptyList()) }
        } else {
            // Single.just completes at once, so no second network call happens when there is no
            // social block.
            Single.just(Pair(blocksDto, emptyList()))
        }
    }
}
