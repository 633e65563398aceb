/*
 * Gson model holding an access token and refresh token pair, both non-null.
 */
package ru.synetix.mobile.storage.service.network.dto.response

import com.google.gson.annotations.SerializedName

data class TokensResponse(
    @SerializedName(value = "access_token")
    val accessToken: String,
    @SerializedName(value = "refresh_token")
    val refreshToken: String
)
