/*
 * Bridges a socket.io Socket to RxJava streams. Payloads arriving under an InputEvent's name are
 * parsed into Events and pushed through a Flowable emitter, and malformed payloads are reported
 * and dropped. Disconnects become a separate signal stream. Subscribing registers a handler and
 * cancelling removes it. dispose removes every handler before it disconnects.
 */
package ru.synetix.mobile.storage.service.socket.utils

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableEmitter
import io.socket.client.Socket
import io.socket.emitter.Emitter
import org.json.JSONObject
import ru.synetix.mobile.storage.service.socket.event.Event
import ru.synetix.mobile.storage.service.socket.event.InputEvent
import ru.synetix.mobile.storage.service.socket.event.SocketInternalEvent
import ru.synetix.mobile.util.extension.reactivex.createFlowable
import ru.synetix.mobile.util.extension.safeThrow
import ru.synetix.mobile.util.logger.Log

internal fun Socket.dispose() {
    // Handlers are removed before disconnecting, so listenDisconnect subscribers are not told
    // about this disconnect.
    off()
    disconnect()
    Log.d("SocketManager", "Disposed")
}

internal fun <T : Event> Socket.sendEvent(event: T) {
    Log.d("SocketManager", "Emitting $event")
    emit(event.name, event.json)
}

internal fun <T : Event> Socket.listen(
        inputEvent: InputEvent<T>,
        backpressureStrategy: BackpressureStrategy = BackpressureStrategy.BUFFER
): Flowable<T> {
    // off(name) drops all handlers for that name, including those of other subscriptions to the
    // same InputEvent.
    return createFlowable<T>(backpressureStrategy) { emitter ->
        listen(inputEvent, emitter)
    }.doOnCancel { off(inputEvent.name) }
}

internal fun Socket.listenDisconnect(): Flowable<SocketInternalEvent> {
    // Cancelling unregisters this handler; off(), as in dispose, also removes it.
    return createFlowable(BackpressureStrategy.BUFFER) { emitter ->
        val listener = Emitter.Listener {
            emitter.onNext(SocketInternalEvent.DISCONNECT)
        }
        on(Socket.EVENT_DISCONNECT, listener)
        emitter.setCancellable { off(Socket.EVENT_DISCONNECT, listener) }
    }
}

private fun <T : Event> Socket.listen(
        inputEvent: InputEvent<T>,
        emitter: FlowableEmitter<T>) {
    on(inputEvent.name) { result ->
        val json = result.firstOrNull() as? JSONObject
        if (json != null) {
            Log.d("SocketManager", "Received $json")
            json.let { jsonObject ->
                val event = try {
                    inputEvent.createEvent(jsonObject)
                } catch (error: Throwable) {
                    // Once safeThrow returns, the payload is dropped as null. onError is never
                    // called, so one bad payload does not end the Flowable.
                    safeThrow(IllegalArgumentException("Wrong json on event ${inputEvent.name}, error: $error"))
                    null
                }

                if (event != null) {
                    emitter.onNext(event)
                }
            }
        }
    }
}
