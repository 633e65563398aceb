/*
 * Runs the stream chat socket end to end against a freshly reset stub server. A logged-in user
 * joins a stream's room, checks the connect answer, sends a message and receives it back, then
 * joins again. Each join fetches a new chat token and collects connection events into a
 * thread-safe list, which the helpers poll through AppDriver.waitUntil. Every subscription goes
 * into one CompositeDisposable, which is disposed after each test.
 */
package ru.synetix.mobile.storage

import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.dagger.module.SocketModule
import ru.synetix.mobile.domain.model.chat.ChatCapability
import ru.synetix.mobile.domain.model.chat.ConnectionEvent
import ru.synetix.mobile.storage.service.network.NetworkManager
import ru.synetix.mobile.storage.service.socket.ISocketManager
import ru.synetix.mobile.storage.service.socket.event.Event

/**
 * The stream chat socket (socket.io through SocketManager, on NetworkManager's OkHttp client): the
 * join of a stream's room, its `joined` answer and an incoming message.
 */
@RunWith(RobolectricTestRunner::class)
class SocketManagerTest {
    /**
     * Once disposed, this container also disposes anything added to it later, so it serves only
     * one test instance.
     */
    private val subscriptions = CompositeDisposable()

    @Before
    fun setUp() = AppDriver.resetServer()

    @After
    fun tearDown() = subscriptions.dispose()

    /**
     * carol has never written in bob's stream 5002: `joined` has no lastMessageTime and the join
     * still connects. Her message comes back through the room; a new join then carries its time.
     */
    @Test
    fun joinStreamRoomReceiveMessageAndRejoinWithLastMessageTime() {
        AppDriver.logIn("carol", "carol-pass")
        val sockets = SocketModule().provideSocketManager()

        val first = join(sockets, streamId = 5002, channelId = 102)
        val connect = first.awaitConnect()
        assertTrue(ChatCapability.WRITE_MESSAGES in connect.availableActions)
        assertNotNull(connect.serverTime)
        assertNull(connect.joinToSocketLastUserMessage)

        val messages = CopyOnWriteArrayList<Event>()
        // Subscribing before sendMessage means the echoed message is already being collected when
        // the room sends it.
        subscriptions.add(sockets.getStreamMessages(first.socketId()).subscribe({ messages.add(it) }, {}))
        sockets.sendMessage(first.socketId(), 5002, "hello from carol", "hash-1", 102)
        AppDriver.waitUntil("the message back from the room") { messages.isNotEmpty() }
        // single() fails the test if the room delivered more than one event, and the cast fails if
        // that event is not a text message.
        val text = messages.single() as Event.IncomingUserMessage.Text
        assertEquals("hello from carol", text.message)
        assertEquals("carol", text.userName)
        assertEquals("hash-1", text.hash)

        val again = join(sockets, streamId = 5002, channelId = 102).awaitConnect()
        // The rejoin's last message time must equal the echoed ISO timestamp in epoch
        // milliseconds, for example 1970-01-01T00:00:01Z gives 1000.
        assertEquals(Instant.parse(text.timestamp).toEpochMilli(), again.joinToSocketLastUserMessage!!.timeInMillis)
    }

    /**
     * Returns the list at once and fills it later from the subscription's thread, hence the
     * copy-on-write list; errors passed to the subscription are ignored.
     */
    private fun join(sockets: ISocketManager, streamId: Long, channelId: Long): List<ConnectionEvent> {
        val chatToken = NetworkManager.requestChatToken().blockingGet().token
        val events = CopyOnWriteArrayList<ConnectionEvent>()
        subscriptions.add(sockets.connectToMessagesSocket(streamId, channelId, chatToken).subscribe({ events.add(it) }, {}))
        return events
    }

    private fun List<ConnectionEvent>.awaitConnect(): ConnectionEvent.Connect {
        AppDriver.waitUntil("the joined answer") { any { it is ConnectionEvent.Connect } }
        return filterIsInstance<ConnectionEvent.Connect>().first()
    }

    /**
     * Throws NoSuchElementException if no SocketCreate event has arrived yet, so the test calls it
     * only after awaitConnect.
     */
    private fun List<ConnectionEvent>.socketId(): Long = filterIsInstance<ConnectionEvent.SocketCreate>().first().socketId
}
