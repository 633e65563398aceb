/*
 * Declares channel operations keyed by a Long channel id: reading the channel, its links and its
 * amazing state, transferring amazing, banning and unbanning users, changing moderators and
 * banning a channel with a reason. Lookup by alias takes a name string instead. Actions return
 * Completable and reads return Single.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.channel.AmazingState
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.channel.ChannelLink

interface IChannelInteractor {
    fun getChannel(channelId: Long): Single<Channel>
    fun getLinks(channelId: Long): Single<List<ChannelLink>>
    fun transferAmazing(channelId: Long): Single<AmazingState>
    fun getAmazingAvailability(channelId: Long): Single<AmazingState>
    fun banUser(channelId: Long, userId: Long, streamId: Long): Completable
    fun unbanUser(channelId: Long, userId: Long): Completable
    fun addModerator(channelId: Long, userId: Long): Completable
    fun removeModerator(channelId: Long, userId: Long): Completable
    fun banChannel(channelId: Long, reason: String): Completable
    fun getChannelByAlias(channelName: String): Single<Channel>
}
