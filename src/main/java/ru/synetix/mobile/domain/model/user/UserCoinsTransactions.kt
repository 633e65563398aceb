/*
 * One coin transaction read by Gson; the date stays a raw string.
 */
package ru.synetix.mobile.domain.model.user

import com.google.gson.annotations.SerializedName

import ru.synetix.mobile.view.user.coins_history.CoinsTransactionServerType

/**
 * Gson skips Kotlin null checks, so omitted date may be null and value 0.
 */
data class UserCoinsTransactions(
    @SerializedName("stream_id")
    val streamId: String?,
    @SerializedName("date_time")
    val date: String,
    @SerializedName("activity_code")
    val activityCode: CoinsTransactionServerType,
    @SerializedName("value")
    val value: Int,
    @SerializedName("additional_info")
    val additionalInfo: CoinsTransactionAdditionalInfo?,
)
