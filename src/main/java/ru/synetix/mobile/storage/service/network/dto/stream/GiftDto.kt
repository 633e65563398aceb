/*
 * Holds a gift as read from JSON, covering its code, its price with and without markup, cooldown
 * data, purchase limit, button image and the wallet balance left. Every field except disabled is
 * nullable, so a reply may leave any of them out. The nested Images and PriceMarkupTtl classes map
 * the nested JSON objects for the image link and the markup expiry.
 */
package ru.synetix.mobile.storage.service.network.dto.stream

import com.google.gson.annotations.SerializedName

class GiftDto(
    @SerializedName("gift_code")
    val code: String?,
    @SerializedName("gift_cooldown")
    val cooldown: Long?,
    @SerializedName("gift_cooldown_ready_at")
    val cooldownReadyTs: Long?,
    @SerializedName("gift_price_id")
    val priceId: Long?,
    @SerializedName("gift_price")
    val price: Int?,
    @SerializedName("gift_price_with_markup")
    val priceWithMarkup: Int?,
    @SerializedName("price_markup_ttl")
    val priceMarkupTtl: PriceMarkupTtl?,
    @SerializedName("gift_currency")
    val currency: String?,
    @SerializedName("max_available_amount")
    val maxAvailableAmount: Int?,
    @SerializedName("gift_images")
    val images: Images?,
    @SerializedName("wallet_currency_left")
    val walletBalance: Int?,
    @SerializedName("disabled")
    val disabled: Boolean,
) {

    class Images(
        @SerializedName("gift_button_v2_img")
        val btnImage: String?,
    )

    /**
     * expiredAt is kept as the raw JSON string, and no date parsing is done here.
     */
    class PriceMarkupTtl(
        @SerializedName("expired_at")
        val expiredAt: String,
    )
}
