/*
 * Gson binds the JSON fields redirect_to and state onto these two strings.
 */
package ru.synetix.mobile.storage.service.network.dto.oauth

import com.google.gson.annotations.SerializedName

data class SocialStateDto(
    @SerializedName("redirect_to") val redirectTo: String,
    @SerializedName("state") val state: String
)
