/*
 * Keeps Socket.IO chat connections in a map under ids issued locally, and exposes each
 * connection's events as Rx streams. connectToMessagesSocket connects a socket and stores it in a
 * holder under a new id. It then sends the join and merges the creation, join, disconnect and
 * update events into one stream, which reconnects after every error. The topic getters and send
 * methods look the socket up by that id, so they work only between the holder being stored and the
 * connection stream being disposed. On a disconnect, each listening stream fails, and a Disconnect
 * event is pushed through the holder's emitter onto the connection stream.
 */
package ru.synetix.mobile.storage.service.socket

import android.util.LongSparseArray

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import io.socket.client.IO
import io.socket.client.Socket

import java.net.URISyntaxException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

import ru.synetix.mobile.domain.model.chat.ConnectionEvent
import ru.synetix.mobile.storage.mapper.ChatStorageMapper
import ru.synetix.mobile.storage.service.socket.error.SocketDisconnectException
import ru.synetix.mobile.storage.service.socket.event.Event
import ru.synetix.mobile.storage.service.socket.event.InputEvent
import ru.synetix.mobile.storage.service.socket.utils.dispose
import ru.synetix.mobile.storage.service.socket.utils.listen
import ru.synetix.mobile.storage.service.socket.utils.listenDisconnect
import ru.synetix.mobile.storage.service.socket.utils.sendEvent
import ru.synetix.mobile.util.Environment
import ru.synetix.mobile.util.extension.reactivex.wait
import ru.synetix.mobile.util.logger.Log
import ru.synetix.mobile.util.now
import ru.synetix.mobile.util.types.Self

class SocketManager : ISocketManager {

    companion object {
        /**
         * Lives in the companion object, so every SocketManager instance draws from one counter
         * and ids stay distinct across instances; the first id is 0.
         */
        private val socketIdCounter = AtomicLong()

        private const val SOCKET_RECONNECT_DELAY_MILLIS = 2_000L
        private const val SOCKET_CONNECT_TIMEOUT_MILLIS = 3_000L
        /**
         * Passed to wait together with SOCKET_CONNECT_DELAY_MILLIS while polling
         * Socket.connected() after connect().
         */
        private const val SOCKET_CONNECT_REPEAT_COUNT = 7
        private const val SOCKET_CONNECT_DELAY_MILLIS = 500L

        const val TAG = "SocketManager"

    }

    /**
     * An entry exists from the moment a connected socket reaches flatMapObservable until the
     * connection stream is disposed; lookups outside that window get null.
     */
    private val idToSocketHolder = LongSparseArray<SocketHolder>()

    @Throws(URISyntaxException::class)
    override fun connectToMessagesSocket(
        streamId: Long,
        channelId: Long,
        chatToken: String
    ): Observable<ConnectionEvent> {
        // The id is taken when the method is called, outside the stream, so every retry reuses the
        // same id and the same map slot.
        val socketId = socketIdCounter.getAndIncrement()
        // retryWhen resubscribes after any error, including SocketDisconnectException from
        // listenDisconnect, with a 2000 ms delay and no limit on attempts.
        return createChatSocket()
            .flatMapObservable {
                val socketHolder = SocketHolder(it)
                // On a retry this replaces the previous holder under the same id, so the old
                // emitter is dropped and a new one is set below.
                idToSocketHolder.put(socketId, socketHolder)
                // SocketCreate is emitted first because Single.just is synchronous. The disconnect
                // branch never emits its mapped item, because listenDisconnect turns the signal
                // into an error. The Observable.create branch never completes, which keeps the
                // merged stream open after the other branches finish.
                Observable.empty<ConnectionEvent>()
                    .mergeWith(Single.just(ConnectionEvent.SocketCreate(socketId)))
                    .mergeWith(
                        join(
                            socket = it,
                            streamId = streamId,
                            channelId = channelId,
                            jwt = chatToken
                        ).toObservable()
                            .map(ChatStorageMapper::getConnectEvent)
                    )
                    .mergeWith(
                        listenDisconnect(socketId)
                            .toObservable()
                            .map { ConnectionEvent.Disconnect(now()) }
                    )
                    .mergeWith(listenUpdates(socketId).toObservable())
                    .mergeWith(Observable.create { emitter ->
                        socketHolder.disconnectEmitter = emitter
                    })
            }
            .retryWhen { throwable ->
                throwable
                    .delay(SOCKET_RECONNECT_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                    .doOnNext { Log.d(TAG, "Reconnecting") }
            }
            .doOnDispose {
                // The socket is disposed before the holder is removed, because removing first
                // would lose the only reference to it.
                idToSocketHolder.get(socketId)?.socket?.dispose()
                idToSocketHolder.remove(socketId)
            }
    }

    /**
     * Single.just evaluates the lookup when this method is called, not on subscription. A socket
     * stored later is therefore not seen. Merging with listenDisconnect makes the stream fail with
     * SocketDisconnectException when the socket disconnects.
     */
    override fun getChatEvents(socketId: Long): Flowable<Event> =
        Single.just(idToSocketHolder[socketId]?.socket)
            .flatMapPublisher { socket ->
                Flowable.empty<Event>()
                    .mergeWith(socket?.listen(InputEvent.ChatEvent))
                    .mergeWith(listenDisconnect(socketId))
            }

    /**
     * Same lookup and disconnect behaviour as getChatEvents, for donation events.
     */
    override fun getChatDonations(socketId: Long): Flowable<Event> =
        Single.just(idToSocketHolder[socketId]?.socket)
            .flatMapPublisher { socket ->
                Flowable.merge(
                    socket?.listen(InputEvent.Donation),
                    listenDisconnect(socketId)
                )
            }

    /**
     * Challenge and challenge-donation events arrive interleaved in one stream.
     */
    override fun getChatChallenges(socketId: Long): Flowable<Event> =
        Single.just(idToSocketHolder[socketId]?.socket)
            .flatMapPublisher { socket ->
                Flowable.merge(
                    socket?.listen(InputEvent.Challenge),
                    socket?.listen(InputEvent.ChallengeDonation),
                    listenDisconnect(socketId)
                )
            }

    /**
     * Same pattern, for subscription events.
     */
    override fun getChatSubscriptions(socketId: Long): Flowable<Event> =
        Single.just(idToSocketHolder[socketId]?.socket)
            .flatMapPublisher { socket ->
                Flowable.merge(
                    socket?.listen(InputEvent.Subscription),
                    listenDisconnect(socketId)
                )
            }

    /**
     * Text and sticker messages share one stream, in the order they arrive.
     */
    override fun getStreamMessages(socketId: Long): Flowable<Event> =
        Single.just(idToSocketHolder[socketId]?.socket)
            .flatMapPublisher { socket ->
                Flowable.empty<Event>()
                    .mergeWith(socket?.listen(InputEvent.TextMessage))
                    .mergeWith(socket?.listen(InputEvent.StickerMessage))
                    .mergeWith(listenDisconnect(socketId))
            }

    /**
     * Same pattern, for user-ban notifications.
     */
    override fun getBanUserNotifications(socketId: Long): Flowable<Event> =
        Single.just(idToSocketHolder[socketId]?.socket)
            .flatMapPublisher { socket ->
                Flowable.empty<Event>()
                    .mergeWith(socket?.listen(InputEvent.UserBan))
                    .mergeWith(listenDisconnect(socketId))
            }

    /**
     * Same pattern, for message-deletion notifications.
     */
    override fun getDeleteNotifications(socketId: Long): Flowable<Event> =
        Single.just(idToSocketHolder[socketId]?.socket)
            .flatMapPublisher { socket ->
                Flowable.empty<Event>()
                    .mergeWith(socket?.listen(InputEvent.DeleteMessage))
                    .mergeWith(listenDisconnect(socketId))
            }

    /**
     * Same pattern, for gift events.
     */
    override fun getGiftsEvents(socketId: Long): Flowable<Event> =
        Single.just(idToSocketHolder[socketId]?.socket)
            .flatMapPublisher { socket ->
                Flowable.empty<Event>()
                    .mergeWith(socket?.listen(InputEvent.Gifts))
                    .mergeWith(listenDisconnect(socketId))
            }

    override fun sendMessage(
        socketId: Long,
        streamId: Long,
        message: String,
        hash: String,
        channelId: Long
    ) {
        // Does nothing if no holder exists for socketId, for example after disposal.
        idToSocketHolder[socketId]?.socket?.sendMessage(
            channelId = channelId,
            streamId = streamId,
            message = message,
            hash = hash
        )
    }

    override fun sendSticker(
        socketId: Long,
        streamId: Long,
        stickerId: Long,
        hash: String,
        channelId: Long
    ) {
        // Like sendMessage, this is silently skipped when the id has no holder.
        idToSocketHolder[socketId]?.socket?.sendSticker(
            channelId = channelId,
            streamId = streamId,
            stickerId = stickerId,
            hash = hash
        )
    }

    /**
     * Same pattern, for SkinSwipe events.
     */
    override fun getSkinswipe(socketId: Long): Flowable<Event> =
        Single.just(idToSocketHolder[socketId]?.socket)
            .flatMapPublisher { socket ->
                Flowable.merge(
                    socket?.listen(InputEvent.SkinSwipe),
                    listenDisconnect(socketId)
                )
            }

    // Private

    @Throws(URISyntaxException::class)
    private fun createChatSocket(): Single<Socket> {
        val host = Environment.socketHost
        // The socket object is created once per call. Because of defer, connect() runs on each
        // subscription, so a retry reconnects this same instance.
        val socket = IO.socket(host)
        return Single
            .defer { Single.just(socket.connect()) }
            .compose(connectTransformer(host))
    }

    private fun connectTransformer(host: String): SingleTransformer<Socket, Socket> =
        SingleTransformer { upstream ->
            upstream
                .wait(
                    SOCKET_CONNECT_REPEAT_COUNT,
                    SOCKET_CONNECT_DELAY_MILLIS,
                    TimeUnit.MILLISECONDS
                ) {
                    // Connection success is judged by this predicate, not by a connect callback.
                    it.connected()
                }
                .doOnSubscribe { Log.d(TAG, "Connecting to host $host") }
                .doOnError { Log.d(TAG, "Failed to connect to host $host") }
                .doOnSuccess { Log.d(TAG, "Connected to host $host") }
        }

    /**
     * The Self wrapper exists because RxJava forbids null items. Updates that the mapper turns
     * into null are filtered out before unwrapping. With no holder, the result is an empty stream.
     */
    private fun listenUpdates(socketId: Long): Flowable<ConnectionEvent> =
        idToSocketHolder[socketId]?.socket?.let { socket ->
            socket.listen(InputEvent.Update)
                .doOnNext { Log.d(TAG, "SettingsUpdate: ${it.json}") }
                .map { Self(ChatStorageMapper.getUpdateEvent(it)) }
                .filter { it.value != null }
                .map<ConnectionEvent> { it.value!! }
        } ?: Flowable.empty()

    private fun listenDisconnect(socketId: Long): Flowable<Event> =
        idToSocketHolder[socketId]?.socket?.let { socket ->
            socket.listenDisconnect()
                .doOnNext {
                    // Tells the connection stream about the disconnect, since the error below ends
                    // this listener without emitting an item.
                    idToSocketHolder[socketId]
                        ?.disconnectEmitter
                        ?.onNext(ConnectionEvent.Disconnect(now()))
                    // Every disconnect signal is turned into a SocketDisconnectException, so
                    // subscribers see an error rather than a completion.
                    Log.d(TAG, "Disconnected")
                }
                .flatMap { Flowable.error<Event>(SocketDisconnectException()) }
        } ?: Flowable.empty()

    private fun join(
        socket: Socket,
        streamId: Long,
        channelId: Long,
        jwt: String
    ): Flowable<Event.Joined> {
        // The Join event carries the channel, stream and token, and the join counts as complete
        // when InputEvent.Joined arrives on the same socket. It is sent on subscription, after the
        // Joined listener is registered, so an answer that comes back at once is not missed.
        val event = Event.Join(channelId, streamId, jwt)
        return socket.listen(InputEvent.Joined)
            .mergeWith(Completable.fromAction { socket.sendEvent(event) })
            .doOnNext { Log.d(TAG, "Joined to stream: $streamId") }
    }

    private fun Socket.sendMessage(
        channelId: Long,
        streamId: Long,
        message: String,
        hash: String
    ) {
        // Text messages carry the client-supplied hash along with the channel, stream and text.
        val event = Event.OutgoingTextMessage(channelId, streamId, message, hash)
        sendEvent(event)
    }

    private fun Socket.sendSticker(
        channelId: Long,
        streamId: Long,
        stickerId: Long,
        hash: String
    ) {
        // Stickers are sent by id, with the same channel, stream and hash fields as text messages.
        val event = Event.OutgoingStickerMessage(channelId, streamId, stickerId, hash)
        sendEvent(event)
    }

    // Private

    private class SocketHolder(val socket: Socket) {

        /**
         * Set when the connection stream subscribes to its Observable.create branch, and null
         * before that. listenDisconnect skips the push while it is null.
         */
        var disconnectEmitter: ObservableEmitter<ConnectionEvent>? = null
    }
}
