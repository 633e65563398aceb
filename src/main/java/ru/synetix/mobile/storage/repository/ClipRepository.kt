/*
 * Implements the clip operations by delegating to INetworkManager. Each request is subscribed on
 * ioThread(), and each payload is converted to a domain model with ClipStorageMapper. Every chain
 * applies NetworkErrorTransformer after mapping, so exceptions thrown by the mapper pass through
 * the same transformer as network errors.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.clip.Clip
import ru.synetix.mobile.domain.model.clip.ClipCreateData
import ru.synetix.mobile.storage.mapper.ClipStorageMapper
import ru.synetix.mobile.storage.service.network.INetworkManager
import ru.synetix.mobile.storage.service.network.transformers.NetworkErrorTransformer
import ru.synetix.mobile.util.collection.ParsedList
import ru.synetix.mobile.util.collection.map
import ru.synetix.mobile.util.ioThread

class ClipRepository(val networkManager: INetworkManager) : IClipRepository {

    override fun getClipCreateData(
        mcId: Long,
        thumbnailsOnScreen: Int
    ): Single<ClipCreateData> {
        // thumbnailsOnScreen is not sent with the request; it is only handed to the mapper
        // together with the response's result.
        return networkManager.getClipCreateData(mcId)
            .subscribeOn(ioThread())
            .map { ClipStorageMapper.getClipCreateData(it.result, thumbnailsOnScreen) }
            .compose(NetworkErrorTransformer())
    }

    override fun createClip(
        duration: Long,
        start: Long,
        mcId: Long,
        title: String
    ): Single<Clip> {
        return networkManager.createClip(duration, start, mcId, title)
            .subscribeOn(ioThread())
            .map { dto -> ClipStorageMapper.getClip(dto.result) }
            .compose(NetworkErrorTransformer())
    }

    override fun getClips(
        channelId: Long,
        offset: Int,
        limit: Int
    ): Single<ParsedList<Clip>> {
        // The lambda destructures the response's first component as the list. It then uses the
        // ParsedList map extension to convert each item while keeping the list wrapper.
        return networkManager.getClips(channelId, offset, limit)
            .subscribeOn(ioThread())
            .map { (list) -> list.map(ClipStorageMapper::getClip) }
            .compose(NetworkErrorTransformer())
    }

    override fun deleteClip(clipId: Long): Completable {
        // The response body is discarded, so the Completable only reports success or the
        // transformed error. The error transformer is composed before ignoreElement so that it
        // still sees the Single.
        return networkManager.deleteClip(clipId)
            .subscribeOn(ioThread())
            .compose(NetworkErrorTransformer())
            .ignoreElement()
    }

    override fun getClip(clipId: Long): Single<Clip> {
        return networkManager.getClip(clipId)
            .subscribeOn(ioThread())
            .map { ClipStorageMapper.getClip(it.result) }
            .compose(NetworkErrorTransformer())
    }

}
