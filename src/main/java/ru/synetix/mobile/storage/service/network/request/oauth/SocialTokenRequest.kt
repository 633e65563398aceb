/*
 * Gson body that sends a token, its expires_in (default zero), a state and one
 * SocialTokenBaseExtra variant as extra.
 */
package ru.synetix.mobile.storage.service.network.request.oauth

import com.google.gson.annotations.SerializedName

data class SocialTokenRequest(
    @SerializedName("token") val token: String,
    @SerializedName("expires_in") val expiresIn: Int = 0,
    @SerializedName("state") val state: String,
    @SerializedName("extra") val extra: SocialTokenBaseExtra
)
