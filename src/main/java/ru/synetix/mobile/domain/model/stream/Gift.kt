/*
 * Describes a sendable gift: base price and marked-up price, cooldown timing, currency, image and
 * availability.
 */
package ru.synetix.mobile.domain.model.stream

import ru.synetix.mobile.domain.model.WalletCurrency

data class Gift(
    val code: String,
    val cooldownMs: Long,
    val cooldownReadyTs: Long,
    val priceId: Long,
    val price: Int,
    val priceWithMarkup: Int,
    val markupExpiredAt: Long,
    val currency: WalletCurrency,
    val imageUrl: String,
    val maxAvailableAmount: Int?,
    val disabled: Boolean,
) {
    /**
     * True only when the gift is priced in COIN; it is computed once, when the object is built.
     */
    val leagueGift: Boolean = currency == WalletCurrency.COIN
}
