/*
 * Extra subscription data, holding one day counter.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

data class SubscriptionMeta(
    @SerializedName("days_as_sub") val daysAsSub: Int
)
