/*
 * Request body holding a user's email and login, sent by Gson under the keys user_email and
 * user_login.
 */
package ru.synetix.mobile.storage.service.network.request.oauth

import com.google.gson.annotations.SerializedName

data class UserCreds(
    @SerializedName(value = "user_email")
    val email: String,
    @SerializedName(value = "user_login")
    val login: String
)
