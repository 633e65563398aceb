/*
 * Gson body that sends an account email and password under the user_email and user_password keys.
 */
package ru.synetix.mobile.storage.service.network.request.oauth

import com.google.gson.annotations.SerializedName

data class AssociationRequest(
    @SerializedName("user_email") val email: String,
    @SerializedName("user_password") val password: String
)
