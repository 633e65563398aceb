/*
 * Fetches one sticker pack by id over the network, maps the response's result into a domain
 * StickerPack, and converts failures through NetworkErrorTransformer.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import ru.synetix.mobile.domain.model.sticker.StickerPack
import ru.synetix.mobile.storage.mapper.StickerStorageMapper
import ru.synetix.mobile.storage.service.network.INetworkManager
import ru.synetix.mobile.storage.service.network.transformers.NetworkErrorTransformer
import ru.synetix.mobile.util.ioThread

class StickerRepository @Inject constructor(
    private val networkManager: INetworkManager
) : IStickerRepository {

    /**
     * The transformer is composed after map, so an exception thrown while mapping also passes
     * through it.
     */
    override fun getStickerpack(stickerPackId: Long): Single<StickerPack> {
        return networkManager
            .getStickerpack(stickerPackId)
            .subscribeOn(ioThread())
            .map { response ->
                StickerStorageMapper.getStickerPack(response.result)
            }
            .compose(NetworkErrorTransformer())
    }
}
