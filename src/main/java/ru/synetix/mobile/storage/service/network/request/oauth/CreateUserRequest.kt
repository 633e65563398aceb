/*
 * Gson body that sends a UserCreds object under user_creds together with a state string.
 */
package ru.synetix.mobile.storage.service.network.request.oauth

import com.google.gson.annotations.SerializedName

data class CreateUserRequest(
    @SerializedName("user_creds") val userCreds: UserCreds,
    @SerializedName("state") val state: String
)
