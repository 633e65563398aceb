/*
 * Contract for reporting named events about a stream, in one of three forms: with extra JSON data,
 * plain, or as a view with a watch time.
 */
package ru.synetix.mobile.storage.repository

import com.google.gson.JsonObject

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface IEventRepository {

    fun sendEventWithData(
        eventName: String,
        timeMillis: Long,
        streamId: Long,
        mcId: Long,
        channelId: Long,
        userId: Long,
        jsonData: JsonObject
    ): Completable

    /**
     * Argument order differs from sendEventWithData: streamId comes first and eventName last.
     */
    fun sendEvent(
        streamId: Long,
        timeMillis: Long,
        eventName: String
    ): Single<Long>

    fun streamViewedEvent(streamId: Long, watchTime: Long): Single<Long>

}
