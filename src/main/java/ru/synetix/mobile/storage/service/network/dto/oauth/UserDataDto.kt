/*
 * Gson reads the JSON field user_email into the mail property.
 */
package ru.synetix.mobile.storage.service.network.dto.oauth

import com.google.gson.annotations.SerializedName

data class UserDataDto(
    @SerializedName("user_email") val mail: String
)
