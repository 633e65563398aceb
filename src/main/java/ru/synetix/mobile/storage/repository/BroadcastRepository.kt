/*
 * Reads and saves broadcast data through the network manager, subscribing every request on the io
 * thread. Each read unwraps the response's result, converts it with a storage mapper and then
 * applies NetworkErrorTransformer. Because the transformer is composed after map, it wraps the
 * whole chain, including errors thrown by the mappers. Each save passes its request through the
 * same transformer and then reduces the response to a Completable.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import ru.synetix.mobile.domain.model.broadcast.BroadcastSettings
import ru.synetix.mobile.domain.model.broadcast.BroadcastUrl
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.storage.mapper.BroadcastStorageMapper
import ru.synetix.mobile.storage.mapper.StreamStorageMapper
import ru.synetix.mobile.storage.service.network.INetworkManager
import ru.synetix.mobile.storage.service.network.request.NewSettingsList
import ru.synetix.mobile.storage.service.network.transformers.NetworkErrorTransformer
import ru.synetix.mobile.util.ioThread

class BroadcastRepository @Inject constructor(
    private val networkManager: INetworkManager
) : IBroadcastRepository {

    override fun getBroadcastUrl(): Single<BroadcastUrl> =
        networkManager.getBroadcastData()
            .subscribeOn(ioThread())
            .map { BroadcastStorageMapper.getBroadcastUrl(it.result) }
            .compose(NetworkErrorTransformer())

    override fun getCurrentMediaContainer(): Single<MediaContainer> =
        networkManager.requestCurrentMediaContainers()
            .subscribeOn(ioThread())
            .map { StreamStorageMapper.getMediaContainer(it.result) }
            .compose(NetworkErrorTransformer())

    /**
     * Zip runs both requests and emits only when both succeed, so an error from either one fails
     * the whole Single. The pair keeps profile settings first and channel settings second, the
     * order getStreamSettings takes.
     */
    override fun getBroadcastSettings(channelId: Long): Single<BroadcastSettings> =
        Single.zip(
            networkManager.getProfileSettings(),
            networkManager.getChannelSettings(channelId),
            { profileSettings, channelSettings ->
                profileSettings.result to channelSettings.result
            }
        )
            .subscribeOn(ioThread())
            .map { BroadcastStorageMapper.getStreamSettings(it.first, it.second) }
            .compose(NetworkErrorTransformer())

    /**
     * The network call takes the request before the channel id, the reverse of this method's
     * parameters. ignoreElement comes last so that the transformer still sees the typed response.
     */
    override fun saveBroadcastChannelSettings(channelId: Long, request: NewSettingsList): Completable =
        networkManager.saveChannelSettings(request, channelId)
            .subscribeOn(ioThread())
            .compose(NetworkErrorTransformer())
            .ignoreElement()

    override fun saveBroadcastProfileSettings(request: NewSettingsList): Completable =
        networkManager.saveProfileSettings(request)
            .subscribeOn(ioThread())
            .compose(NetworkErrorTransformer())
            .ignoreElement()
}
