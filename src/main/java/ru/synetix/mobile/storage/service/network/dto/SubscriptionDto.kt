/*
 * Gson mapping of a subscription whose fields are all declared non-null.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

/**
 * The three dates are kept as raw strings and not parsed here.
 */
data class SubscriptionDto(
    @SerializedName("created_at") val firstSubscribed: String,
    @SerializedName("active_from") val activeFrom: String,
    @SerializedName("active_to") val activeTo: String,
    @SerializedName("meta") val meta: SubscriptionMeta,
    @SerializedName("product") val product: ProductDto
)
