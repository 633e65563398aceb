/*
 * Fetches gifts and buys gift groups through the network manager, turning network results into
 * domain Gift objects with GiftStorageMapper. Both calls subscribe on the io scheduler and compose
 * NetworkErrorTransformer. A successful purchase also pushes the returned wallet balance to
 * SharedEvents before mapping.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Single

import java.util.Locale

import javax.inject.Inject

import ru.synetix.mobile.domain.model.WalletCurrency
import ru.synetix.mobile.domain.model.stream.Gift
import ru.synetix.mobile.storage.mapper.GiftStorageMapper
import ru.synetix.mobile.storage.service.SharedEvents
import ru.synetix.mobile.storage.service.network.INetworkManager
import ru.synetix.mobile.storage.service.network.transformers.NetworkErrorTransformer
import ru.synetix.mobile.storage.service.updateWalletBalance
import ru.synetix.mobile.util.ioThread

class GiftRepository @Inject constructor(
    private val networkManager: INetworkManager,
    private val sharedEvents: SharedEvents
) : IGiftRepository {
    override fun getGifts(mcId: Long): Single<List<Gift>> {
        // Entries the mapper returns null for are dropped. The error transformer comes after map,
        // so it also wraps errors raised while mapping.
        return networkManager.getGifts(mcId)
            .subscribeOn(ioThread())
            .map { (gifts) -> gifts.mapNotNull { GiftStorageMapper.toGift(it) } }
            .compose(NetworkErrorTransformer())
    }

    override fun buyGiftGroup(
        code: String,
        priceId: Long,
        amount: Int,
        streamId: Long,
        channelId: Long
    ): Single<Gift> {
        // Here the transformer sits before doOnSuccess and map, and the balance update runs before
        // mapping, so the update has already happened even if mapping then throws.
        return networkManager.buyGiftGroup(code, priceId, amount, streamId, channelId)
            .subscribeOn(ioThread())
            .compose(NetworkErrorTransformer())
            .doOnSuccess { (gift) ->
                val walletBalance = gift.walletBalance
                val currency = gift.currency
                if (walletBalance != null && currency != null) {
                    val upperCurrency = currency.uppercase(Locale.getDefault())
                    // Matches only a constant named exactly as the upper-cased currency; when
                    // nothing matches, the balance update is skipped silently.
                    val walletCurrency = WalletCurrency.values().find { it.name == upperCurrency }
                    if (walletCurrency != null) {
                        sharedEvents.updateWalletBalance(walletBalance, walletCurrency)
                    }
                }
            }
            .map { (gift) -> GiftStorageMapper.toGift(gift) }
    }
}
