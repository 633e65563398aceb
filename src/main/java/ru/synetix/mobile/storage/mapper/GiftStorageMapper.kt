/*
 * Turns a network gift DTO into a domain Gift, or into null when the DTO has no code or its
 * currency matches no WalletCurrency. Missing prices, ids and timestamps default to 0 and a
 * missing button image to an empty string.
 */
package ru.synetix.mobile.storage.mapper

import java.util.Locale
import ru.synetix.mobile.domain.model.WalletCurrency
import ru.synetix.mobile.domain.model.stream.Gift
import ru.synetix.mobile.storage.service.network.dto.stream.GiftDto
import ru.synetix.mobile.util.extension.DateFormat
import ru.synetix.mobile.util.extension.getCalendar

object GiftStorageMapper {
    fun toGift(dto: GiftDto): Gift? {
        // The markup expiry string is parsed with the server date format into epoch milliseconds;
        // with no markup TTL it stays null and becomes 0 below.
        val expireAt = dto.priceMarkupTtl?.expiredAt?.let {
            it.getCalendar(DateFormat.SERVER).timeInMillis
        }
        // A missing cooldown counts as 0, meaning no cooldown, which also leaves
        // maxAvailableAmount as sent by the server.
        val cooldown = dto.cooldown ?: 0L
        // Each `return null` inside the argument list exits toGift before any Gift is built.
        // priceWithMarkup falls back to the plain price, then 0. The currency is matched by
        // uppercasing it with the default locale and comparing it with the enum names.
        return Gift(
            code = dto.code ?: return null,
            priceId = dto.priceId ?: 0,
            price = dto.price ?: 0,
            priceWithMarkup = dto.priceWithMarkup ?: dto.price ?: 0,
            markupExpiredAt = expireAt ?: 0L,
            currency = WalletCurrency.values().firstOrNull { walletCurrency ->
                walletCurrency.name == dto.currency?.uppercase(Locale.getDefault()) } ?: return null,
            imageUrl = dto.images?.btnImage ?: "",
            // a gift with an active cooldown can only be sent once
            maxAvailableAmount = if (cooldown > 0L) 1 else dto.maxAvailableAmount,
            cooldownMs = cooldown,
            cooldownReadyTs = dto.cooldownReadyTs ?: 0L,
            disabled = dto.disabled
        )
    }
}
