/*
 * Describes one social account linked to a user, as Gson reads it from JSON.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Only userId is declared nullable; updatedAt is kept as a plain string.
 */
data class UserSocialDto(
    @SerializedName("social_id")
    val socialId: Int,

    @SerializedName("social_type")
    val socialType: String,

    @SerializedName("social_user_id")
    val socialUserId: String,

    @SerializedName("updated_at")
    val updatedAt: String,

    @SerializedName("user_id")
    val userId: Int?
)
