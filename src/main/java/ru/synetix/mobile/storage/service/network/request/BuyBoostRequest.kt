/*
 * Gson request body carrying the booster code under the key booster_code.
 */
package ru.synetix.mobile.storage.service.network.request

import com.google.gson.annotations.SerializedName

data class BuyBoostRequest(
    @SerializedName("booster_code") val boosterCode: String
)
