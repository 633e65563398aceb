/*
 * Carries token details parsed by Gson; every field is nullable, so absent JSON keys simply leave
 * nulls.
 */
package ru.synetix.mobile.storage.service.network.dto.auth_token

import com.google.gson.annotations.SerializedName

class AuthTokenDto(
    @SerializedName("ip") val ip: String?,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("user_email") val userEmail:String?,
    @SerializedName("user_role") val userRole: String?
)
