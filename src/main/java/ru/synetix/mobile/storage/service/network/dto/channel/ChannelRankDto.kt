/*
 * Gson-mapped channel level details: level name, description and image, each nullable; the class
 * is open so it can be subclassed.
 */
package ru.synetix.mobile.storage.service.network.dto.channel

import com.google.gson.annotations.SerializedName
import ru.synetix.mobile.storage.service.network.dto.ImageDto

open class ChannelRankDto(
    @SerializedName("level_name") val title: String?,
    @SerializedName("level_description") val description: String?,
    @SerializedName("level_image") val image: ImageDto?
)
