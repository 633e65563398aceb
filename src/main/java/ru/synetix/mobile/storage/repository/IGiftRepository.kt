/*
 * Contract that GiftRepository implements: listing gifts for an mcId and buying a gift group, each
 * emitting once.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Single

import ru.synetix.mobile.domain.model.stream.Gift

interface IGiftRepository {
    fun getGifts(mcId: Long): Single<List<Gift>>
    fun buyGiftGroup(
        code: String, priceId: Long,
        amount: Int,
        streamId: Long,
        channelId: Long
    ): Single<Gift>
}
