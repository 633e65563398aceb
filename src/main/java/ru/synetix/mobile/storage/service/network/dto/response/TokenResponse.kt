/*
 * Gson model reading a single token string from the result field.
 */
package ru.synetix.mobile.storage.service.network.dto.response

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName(value = "result")
    val token: String
)
