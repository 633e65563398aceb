/*
 * Contract for channel data and channel actions: lookup by id or alias, following, search,
 * followers, blocks, links, notification subscription and moderation. Queries emit one value
 * through Single. Actions that return nothing are Completable, so callers only learn success or
 * failure.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import ru.synetix.mobile.domain.model.channel.AmazingState
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.channel.ChannelBlock
import ru.synetix.mobile.domain.model.channel.ChannelLink
import ru.synetix.mobile.domain.model.search.ChannelsSearch
import ru.synetix.mobile.domain.model.user.User

interface IChannelRepository {
    fun getFollowedChannels(userId: Long, limit: Int, offset: Int): Single<List<Channel>>
    /**
     * Differs from the overload above only by the missing userId.
     */
    fun getFollowedChannels(limit: Int, offset: Int): Single<List<Channel>>
    fun getChannelByAlias(channelName: String): Single<Channel>
    fun getChannel(channelId: Long): Single<Channel>
    fun followChannel(channelId: Long): Completable
    fun unfollowChannel(channelId: Long): Completable
    /**
     * Takes offset before limit, the reverse of getFollowedChannels and getFollowers, so
     * positional arguments must follow this order.
     */
    fun findChannels(searchQuery: String, offset: Int, limit: Int): Single<ChannelsSearch>
    fun getFollowers(channelId: Long, limit: Int, offset: Int): Single<List<User>>

    fun getChannelBlocks(channelId: Long): Single<List<ChannelBlock>>

    fun getAmazingAvailability(channelId: Long): Single<AmazingState>

    /**
     * Emits an AmazingState, the same type getAmazingAvailability reads.
     */
    fun transferAmazing(channelId: Long): Single<AmazingState>

    fun getLinks(channelId: Long): Single<List<ChannelLink>>
    fun removeLink(channelId: Long, linkId: Long): Completable
    fun addLink(channelId: Long, link: String): Single<ChannelLink>

    /**
     * The subscribe flag picks the direction within one call, unlike the separate followChannel
     * and unfollowChannel methods.
     */
    fun subscribeOnNotifications(channelId: Long, subscribe: Boolean): Completable

    fun banUser(channelId: Long, userId: Long, streamId: Long): Completable
    fun unbanUser(channelId: Long, userId: Long): Completable
    fun banChannel(channelId: Long, reason: String): Completable
    fun addModerator(channelId: Long, userId: Long): Completable
    fun removeModerator(channelId: Long, userId: Long): Completable
}
