/*
 * Sends stream event reports to the server through INetworkManager and exposes each call as an
 * RxJava type. Each method wraps its arguments in a request object, subscribes on the I/O
 * scheduler and runs the response through NetworkErrorTransformer. It then reduces the response to
 * either its result value or plain completion. The class holds no state beyond the injected
 * network manager, so calls are independent and may run in any order.
 */
package ru.synetix.mobile.storage.repository

import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import ru.synetix.mobile.storage.service.network.INetworkManager
import ru.synetix.mobile.storage.service.network.request.EventRequest
import ru.synetix.mobile.storage.service.network.request.EventRequestWithData
import ru.synetix.mobile.storage.service.network.request.StreamViewEventRequest
import ru.synetix.mobile.storage.service.network.transformers.NetworkErrorTransformer
import ru.synetix.mobile.util.ioThread

class EventRepository @Inject constructor(
    private val networkManager: INetworkManager
) : IEventRepository {

    /**
     * Emits the response's result field as a Long; because map comes after compose, the
     * transformer sees the raw response rather than the extracted value.
     */
    override fun sendEvent(streamId: Long, timeMillis: Long, eventName: String): Single<Long> {
        return networkManager.sendEvent(EventRequest(streamId, timeMillis, eventName))
            .subscribeOn(ioThread())
            .compose(NetworkErrorTransformer())
            .map { it.result }
    }

    override fun sendEventWithData(
        eventName: String,
        timeMillis: Long,
        streamId: Long,
        mcId: Long,
        channelId: Long,
        userId: Long,
        jsonData: JsonObject
    ): Completable {
        // Both overloads go through networkManager.sendEvent, here with the richer request;
        // ignoreElement drops the response so subscribers only learn success or error.
        return networkManager.sendEvent(
            EventRequestWithData(
                eventName,
                timeMillis,
                streamId,
                mcId,
                channelId,
                userId,
                jsonData
            )
        )
            .subscribeOn(ioThread())
            .compose(NetworkErrorTransformer())
            .ignoreElement()
    }

    override fun streamViewedEvent(streamId: Long, watchTime: Long): Single<Long> {
        return networkManager.streamViewedEvent(StreamViewEventRequest(streamId, watchTime))
            .subscribeOn(ioThread())
            .compose(NetworkErrorTransformer())
            .map { it.result }
    }

}
