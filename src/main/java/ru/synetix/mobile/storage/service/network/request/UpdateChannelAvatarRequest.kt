/*
 * Gson request body sending an image object under the key channel_image.
 */
package ru.synetix.mobile.storage.service.network.request

import com.google.gson.annotations.SerializedName
import ru.synetix.mobile.storage.service.network.dto.ImageDto

data class UpdateChannelAvatarRequest(
    @SerializedName("channel_image") val avatar: ImageDto
)
