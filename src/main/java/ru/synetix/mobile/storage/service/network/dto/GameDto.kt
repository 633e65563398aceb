/*
 * Describes one game read by Gson, with separate ImageDto values for image, icon and background.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Only game_id is non-null; callers can test each image with ImageDto.isNullOrBlank.
 */
data class GameDto(
    @SerializedName("game_id") val id: Long,
    @SerializedName("game_name") val name: String?,
    @SerializedName("game_description") val description: String?,
    @SerializedName("game_image") val image: ImageDto?,
    @SerializedName("game_icon") val icon: ImageDto?,
    @SerializedName("game_background") val background: ImageDto?,
    @SerializedName("game_color_hex") val colorHex: String?,
    @SerializedName("viewers_count") val viewersCount: Int?
)
