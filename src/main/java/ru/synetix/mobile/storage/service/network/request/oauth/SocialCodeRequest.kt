/*
 * Gson body that carries a code and a state string as JSON.
 */
package ru.synetix.mobile.storage.service.network.request.oauth

import com.google.gson.annotations.SerializedName

data class SocialCodeRequest(
    @SerializedName("code") val code: String,
    @SerializedName("state") val state: String
)
