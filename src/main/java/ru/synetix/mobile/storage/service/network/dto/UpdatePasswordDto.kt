/*
 * Pairs the current and replacement password under the Gson JSON keys user_old_password and
 * user_password.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

data class UpdatePasswordDto(
    @SerializedName("user_old_password") val oldPassword: String,
    @SerializedName("user_password") val newPassword: String
)
