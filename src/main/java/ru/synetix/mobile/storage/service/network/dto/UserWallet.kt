/*
 * Holds one wallet balance: a currency code and its integer value.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

class UserWallet(
    @SerializedName("currency_code")
    val code: String?,
    @SerializedName("value")
    val value: Int
)
