/*
 * Contract for stream chat: chat mode and delay settings, stickers, paged history and user lists,
 * sending and deleting messages, and live socket feeds. Each live getter takes a socketId and
 * returns a Flowable of one event kind. connectToMessageSocket instead returns an Observable of
 * ConnectionEvent for a stream and channel.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import kotlin.Pair

import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.domain.model.channel.ChallengeDonation
import ru.synetix.mobile.domain.model.channel.Donation
import ru.synetix.mobile.domain.model.chat.ChatEvent
import ru.synetix.mobile.domain.model.chat.ChatItem
import ru.synetix.mobile.domain.model.chat.ChatUser
import ru.synetix.mobile.domain.model.chat.ConnectionEvent
import ru.synetix.mobile.domain.model.skinswipe.Skinswipe
import ru.synetix.mobile.domain.model.sticker.StickerPack
import ru.synetix.mobile.domain.model.stream.GiftGroup
import ru.synetix.mobile.domain.model.user.ChatModeState
import ru.synetix.mobile.storage.service.network.dto.chat.ChatDeleteMessageDto
import ru.synetix.mobile.util.collection.ParsedList
import ru.synetix.mobile.util.types.Either

interface IChatRepository {
    fun switchSubMode(streamId: Long, chatModeState: ChatModeState): Completable
    fun changeChatDelay(streamId: Long, delaySec: Int): Completable
    fun getStickerPacks(streamerId: Long): Single<List<StickerPack>>
    /**
     * startDate defaults to null, so callers may page by offset alone. The element type of the
     * resulting list is nullable, so callers must handle null items.
     */
    fun getMessageHistory(
        streamId: Long,
        offset: Int,
        pageSize: Int,
        startDate: String? = null
    ): Single<List<ChatItem?>>

    fun getChatUsers(
        streamId: Long,
        offset: Int,
        limit: Int,
        chatUserType: String
    ): Single<ParsedList<ChatUser>>

    /**
     * sendMessage and sendSticker take the same channel, stream, hash and socket arguments and
     * differ only in sending text or a sticker id.
     */
    fun sendMessage(
        message: String,
        channelId: Long,
        streamId: Long,
        hash: String,
        socketId: Long
    ): Completable

    fun deleteMessage(
        streamId: Long,
        deleteMessage: ChatDeleteMessageDto
    ): Completable

    fun sendSticker(
        stickerId: Long,
        channelId: Long,
        streamId: Long,
        hash: String,
        socketId: Long
    ): Completable

    fun getLiveMessage(socketId: Long): Flowable<ChatItem>

    fun getMessageDeleteNotifications(socketId: Long): Flowable<ChatItem.DeleteMessage>

    fun getChatSubscriptions(socketId: Long): Flowable<ChatItem.Subscription>

    fun getChatEvents(socketId: Long): Flowable<ChatEvent>

    fun getBanUserNotifications(socketId: Long): Flowable<ChatItem.UserBan>

    /**
     * Each emission is either a Challenge or a ChallengeDonation, wrapped in Either so that one
     * stream carries both kinds.
     */
    fun getChatChallenges(socketId: Long): Flowable<Either<Challenge, ChallengeDonation>>

    fun getChatDonations(socketId: Long): Flowable<Donation>

    fun getGifts(socketId: Long): Flowable<GiftGroup>

    fun getSkinswipe(socketId: Long): Flowable<Skinswipe>

    /**
     * Unlike the Flowable feeds, this returns an Observable, keyed by stream and channel instead
     * of by a socket id.
     */
    fun connectToMessageSocket(
        streamId: Long,
        channelId: Long
    ): Observable<ConnectionEvent>

    fun getWasdTeamRolesIds(): Single<Set<Long>>

    /**
     * In the Pair, donations come first and challenges second.
     */
    fun loadChatPins(streamId: Long): Single<Pair<List<Donation>, List<Challenge>>>
}
