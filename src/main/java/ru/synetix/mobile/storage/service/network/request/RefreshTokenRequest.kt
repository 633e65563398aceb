/*
 * Gson request body sending a refresh token under the key refresh_token.
 */
package ru.synetix.mobile.storage.service.network.request

import com.google.gson.annotations.SerializedName

data class RefreshTokenRequest(
    @SerializedName("refresh_token") val refreshToken: String
)
