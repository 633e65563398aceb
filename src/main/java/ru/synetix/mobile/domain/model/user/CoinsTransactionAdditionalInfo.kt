/*
 * Three nullable integers read by Gson from snake_case JSON keys; a missing key leaves null.
 */
package ru.synetix.mobile.domain.model.user

import com.google.gson.annotations.SerializedName

data class CoinsTransactionAdditionalInfo(
    @SerializedName("gift_purchases")
    val giftPurchace: Int?,
    @SerializedName("watching_rewards")
    val watchingReward: Int?,
    @SerializedName("streaming_rewards")
    val streaminReward: Int?,
)
