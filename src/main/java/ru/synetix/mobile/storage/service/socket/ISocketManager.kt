/*
 * Declares the chat socket contract: a connection call reports connection state, per-socket
 * Flowables deliver typed incoming events, and two send calls push text messages or stickers. Each
 * stream and send is addressed by a socketId.
 */
package ru.synetix.mobile.storage.service.socket

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import java.net.URISyntaxException
import ru.synetix.mobile.domain.model.chat.ConnectionEvent
import ru.synetix.mobile.storage.service.socket.event.Event

interface ISocketManager {

    /**
     * Declared to throw URISyntaxException, so a socket URI that cannot be parsed fails at the
     * call rather than in the stream.
     */
    @Throws(URISyntaxException::class)
    fun connectToMessagesSocket(
        streamId: Long,
        channelId: Long,
        chatToken: String
    ): Observable<ConnectionEvent>

    fun getGiftsEvents(socketId: Long): Flowable<Event>

    fun getDeleteNotifications(socketId: Long): Flowable<Event>

    fun getBanUserNotifications(socketId: Long): Flowable<Event>

    fun getStreamMessages(socketId: Long): Flowable<Event>

    fun getChatEvents(socketId: Long): Flowable<Event>

    fun getChatChallenges(socketId: Long): Flowable<Event>

    fun getChatDonations(socketId: Long): Flowable<Event>

    fun getChatSubscriptions(socketId: Long): Flowable<Event>

    fun getSkinswipe(socketId: Long): Flowable<Event>

    /**
     * Returns Unit, so no delivery result reaches the caller.
     */
    fun sendMessage(
        socketId: Long,
        streamId: Long,
        message: String,
        hash: String,
        channelId: Long,
    )

    fun sendSticker(
        socketId: Long,
        streamId: Long,
        stickerId: Long,
        hash: String,
        channelId: Long,
    )
}
