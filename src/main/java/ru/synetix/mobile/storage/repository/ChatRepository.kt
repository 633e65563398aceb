/*
 * Backs the chat screen with two sources: one-shot network calls, each moved to the io scheduler
 * and passed through NetworkErrorTransformer, and per-socket event streams from the socket manager
 * that are cast to concrete Event subtypes and mapped into domain models. connectToMessageSocket
 * fetches a chat token before opening the socket, and the stream and send methods then take a
 * socketId. One UserColorManager belongs to the repository and is shared by message history, pins
 * and live messages. ReceivedSubscriptionStorage holds follow events already seen, so follow
 * events can be dropped as duplicates.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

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
import ru.synetix.mobile.storage.mapper.ChatStorageMapper
import ru.synetix.mobile.storage.mapper.DonationStorageMapper
import ru.synetix.mobile.storage.mapper.SkinswipeStorageMapper
import ru.synetix.mobile.storage.mapper.StickerStorageMapper
import ru.synetix.mobile.storage.service.ReceivedSubscriptionStorage
import ru.synetix.mobile.storage.service.UserColorManager
import ru.synetix.mobile.storage.service.network.INetworkManager
import ru.synetix.mobile.storage.service.network.dto.chat.ChatDelaySettingsDto
import ru.synetix.mobile.storage.service.network.dto.chat.ChatDeleteMessageDto
import ru.synetix.mobile.storage.service.network.dto.chat.ChatSubmodeSettingsDto
import ru.synetix.mobile.storage.service.network.transformers.NetworkErrorTransformer
import ru.synetix.mobile.storage.service.socket.ISocketManager
import ru.synetix.mobile.storage.service.socket.event.Event
import ru.synetix.mobile.util.ioThread
import ru.synetix.mobile.util.collection.ParsedList
import ru.synetix.mobile.util.collection.liftList
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.util.types.right

class ChatRepository @Inject constructor(
    private val networkManager: INetworkManager,
    private val socketManager: ISocketManager,
    private val receivedSubscriptionStorage: ReceivedSubscriptionStorage,
) : IChatRepository {

    // Store colors for each user in this chat
    private val userColorManager = UserColorManager()

    override fun getMessageHistory(
        streamId: Long,
        offset: Int,
        pageSize: Int,
        startDate: String?,
    ): Single<List<ChatItem?>> {
        // History items are mapped with the same userColorManager that live messages use, so
        // colors come from one store.
        return networkManager.requestStreamMessages(
            streamId,
            offset,
            pageSize,
            startDate
        )
            .subscribeOn(ioThread())
            .map { response ->
                ChatStorageMapper.getChatItems(response.result, userColorManager)
            }
            .compose(NetworkErrorTransformer())
    }

    override fun connectToMessageSocket(
        streamId: Long,
        channelId: Long
    ): Observable<ConnectionEvent> {
        // flatMapObservable starts the socket connection only after the token request succeeds; if
        // the token request fails, the Observable ends with that error and no connection is made.
        return networkManager.requestChatToken()
            .subscribeOn(ioThread())
            .flatMapObservable { tokenResponse ->
                socketManager.connectToMessagesSocket(
                    streamId = streamId,
                    channelId = channelId,
                    chatToken = tokenResponse.token
                )
            }
    }

    override fun getStickerPacks(streamerId: Long): Single<List<StickerPack>> {
        // The arguments 0 and 50 are fixed, so every call asks for the same range. liftList turns
        // the per-pack mapper into one that maps the whole list.
        return networkManager.requestStickerPacks(streamerId, 0, 50)
            .subscribeOn(ioThread())
            .map { it.result }
            .map { sps -> liftList(StickerStorageMapper::getStickerPack)(sps) }
            .compose(NetworkErrorTransformer())
    }

    /**
     * Each emission is hard-cast to Event.ChatEvent. getChatEvent runs twice per event: once to
     * drop events that map to null, and again to take the mapped value.
     */
    override fun getChatEvents(socketId: Long): Flowable<ChatEvent> {
        return socketManager.getChatEvents(socketId).subscribeOn(ioThread())
            .map { it as Event.ChatEvent }
            .filter { ChatStorageMapper.getChatEvent(it) != null }
            .map { ChatStorageMapper.getChatEvent(it)!! }
            // Don't show same subscription in one chat session
            .filter {
                // Only Follow events are checked for duplicates; every other ChatEvent passes
                // through.
                if (it !is ChatEvent.Follow) return@filter true
                // A follow is dropped if its channelId and userId pair is already recorded. For
                // example, if user 7 follows channel 3 twice, the second event is filtered out.
                !receivedSubscriptionStorage.isSubscriptionReceived(it.channelId, it.userId)
            }
            .doOnNext {
                // The pair is recorded after the filter, so the first follow is shown and only
                // later repeats are dropped. Recording happens only while something is subscribed.
                if (it is ChatEvent.Follow) {
                    receivedSubscriptionStorage.addSubscription(it.channelId, it.userId)
                }
            }
    }

    /**
     * Both challenge kinds share one stream: a Challenge goes on the left side of the Either, and
     * a ChallengeDonation goes on the right.
     */
    override fun getChatChallenges(socketId: Long): Flowable<Either<Challenge, ChallengeDonation>> {
        return socketManager.getChatChallenges(socketId).subscribeOn(ioThread())
            .map { event ->
                when (event) {
                    is Event.Challenge ->
                        CLStorageMapper.getChallenge(event.challenge)
                            ?.left()
                    is Event.ChallengeDonation -> CLStorageMapper
                        .getChallengeDonation(event.challengeDonation)
                        .right()
                    else -> null
                }
            }
    }

    /**
     * The safe cast means the donation mapper runs only for an Event.Donation that carries a
     * donation.
     */
    override fun getChatDonations(socketId: Long): Flowable<Donation> {
        return socketManager.getChatDonations(socketId).subscribeOn(ioThread())
            .map { ((it as? Event.Donation)?.donation)?.let(DonationStorageMapper::getDonation) }
    }

    override fun getSkinswipe(socketId: Long): Flowable<Skinswipe> {
        return socketManager.getSkinswipe(socketId).subscribeOn(ioThread())
            .map { ((it as? Event.Skinswipe)?.skinswipe)?.let(SkinswipeStorageMapper::getSkinswipe) }
    }

    override fun getChatSubscriptions(socketId: Long): Flowable<ChatItem.Subscription> {
        return socketManager.getChatSubscriptions(socketId).subscribeOn(ioThread())
            .map { ((it as? Event.Subscription)?.subscription)?.let(ChatStorageMapper::getChatItem) }
    }

    /**
     * Incoming messages are hard-cast and colored through the shared userColorManager, matching
     * the colors in history and pins.
     */
    override fun getLiveMessage(socketId: Long): Flowable<ChatItem> {
        return socketManager.getStreamMessages(socketId).subscribeOn(ioThread())
            .map { ChatStorageMapper.getChatItem(it as Event.IncomingUserMessage, userColorManager) }
    }

    override fun getGifts(socketId: Long): Flowable<GiftGroup> {
        return socketManager.getGiftsEvents(socketId).subscribeOn(ioThread())
            .map { ChatStorageMapper.getGiftGroup(it as Event.Gifts) }
    }

    /**
     * UserBan is built straight from the event's id, userId and userName, without a storage
     * mapper.
     */
    override fun getBanUserNotifications(socketId: Long): Flowable<ChatItem.UserBan> {
        return socketManager.getBanUserNotifications(socketId).subscribeOn(ioThread())
            .map { it as Event.UserBan }
            .map { ChatItem.UserBan(it.id, it.userId, it.userName) }
    }

    /**
     * ids is passed as a whole, so one notification can remove several messages from the same
     * user.
     */
    override fun getMessageDeleteNotifications(socketId: Long): Flowable<ChatItem.DeleteMessage> {
        return socketManager.getDeleteNotifications(socketId).subscribeOn(ioThread())
            .map { it as Event.DeleteMessage }
            .map { ChatItem.DeleteMessage(it.ids, it.userId) }
    }

    /**
     * The enum ordinal is sent as text; for example, the constant at position 2 is sent as "2".
     * Reordering ChatModeState's constants therefore changes what the server receives.
     */
    override fun switchSubMode(streamId: Long, chatModeState: ChatModeState): Completable {
        // The Completable call is turned into a Single of Unit so NetworkErrorTransformer can be
        // composed onto it. ignoreElement then drops the Unit and returns a Completable.
        return networkManager.setStreamSubmodeSettings(
            streamId,
            ChatSubmodeSettingsDto(chatModeState.ordinal.toString())
        )
            .subscribeOn(ioThread())
            .toSingle { }
            .compose(NetworkErrorTransformer())
            .ignoreElement()
    }

    override fun deleteMessage(streamId: Long, deleteMessage: ChatDeleteMessageDto): Completable {
        return networkManager.deleteMessage(streamId, deleteMessage)
            .subscribeOn(ioThread())
            .toSingle { }
            .compose(NetworkErrorTransformer())
            .ignoreElement()
    }

    override fun sendMessage(
        message: String,
        channelId: Long,
        streamId: Long,
        hash: String,
        socketId: Long
    ): Completable {
        // fromAction delays the socket send until subscription, so nothing is sent if the
        // Completable is never subscribed. An exception thrown by sendMessage arrives as onError.
        return Completable.fromAction {
            socketManager.sendMessage(
                socketId = socketId,
                streamId = streamId,
                message = message,
                hash = hash,
                channelId = channelId
            )
        }.subscribeOn(ioThread())
    }

    override fun sendSticker(
        stickerId: Long,
        channelId: Long,
        streamId: Long,
        hash: String,
        socketId: Long
    ): Completable {
        // Works like sendMessage: the sticker is sent only on subscription, on the io scheduler.
        return Completable.fromAction {
            socketManager.sendSticker(
                socketId = socketId,
                streamId = streamId,
                stickerId = stickerId,
                hash = hash,
                channelId = channelId
            )
        }.subscribeOn(ioThread())
    }

    override fun getChatUsers(
        streamId: Long,
        offset: Int,
        limit: Int,
        chatUserType: String
    ): Single<ParsedList<ChatUser>> {
        // The whole response is handed to the mapper, which builds the ParsedList of users.
        return networkManager.requestChatUsers(streamId, offset, limit, chatUserType)
            .subscribeOn(ioThread())
            .map { ChatStorageMapper.getChatUsers(it) }
            .compose(NetworkErrorTransformer())
    }

    override fun getWasdTeamRolesIds(): Single<Set<Long>> {
        // The address comes from the companion constant, and the id set is returned without
        // further mapping.
        return networkManager.getWasdTeamRolesIds(WASD_TEAM_JSON_URL)
            .subscribeOn(ioThread())
            .compose(NetworkErrorTransformer())
    }

    override fun loadChatPins(streamId: Long): Single<Pair<List<Donation>, List<Challenge>>> {
        return networkManager.requestStreamPins(streamId).subscribeOn(ioThread())
            .map { response ->
                val donation = mutableListOf<Donation>()
                val challenges = mutableListOf<Challenge>()

                // Pins come back in the same item format as message history, so the history mapper
                // and color store are reused.
                val items = response.result
                val pinsItems = ChatStorageMapper.getChatItems(items, userColorManager)
                // Items are split by type: donations and challenges are kept, and everything else
                // is skipped. For example, pins [Donation d, Message, Challenge c] give ([d],
                // [c]).
                pinsItems.forEach {
                    when (it) {
                        is ChatItem.Donation -> donation.add(it.donation)
                        is ChatItem.Challenge -> challenges.add(it.challenge)
                        else -> Unit
                    }
                }
                // Both lists keep the order in which the pins arrived.
                donation to challenges
            }
            .compose(NetworkErrorTransformer())
    }

    override fun changeChatDelay(streamId: Long, delaySec: Int): Completable {
        // The delay is sent as text; for example, delaySec 30 becomes "30". The same toSingle and
        // ignoreElement pattern as switchSubMode applies the error transformer.
        return networkManager.setStreamDelaySettings(
            streamId,
            ChatDelaySettingsDto(delaySec.toString())
        )
            .subscribeOn(ioThread())
            .toSingle { }
            .compose(NetworkErrorTransformer())
            .ignoreElement()
    }

    companion object {
        private const val WASD_TEAM_JSON_URL = "https://static.streaming.example/settings/team.json"
    }

}
