/*
 * Gson-mapped channel content block; fields without SerializedName use their property names as
 * JSON keys.
 */
package ru.synetix.mobile.storage.service.network.dto.channel

import com.google.gson.annotations.SerializedName
import ru.synetix.mobile.storage.service.network.NotSerializeNull
import ru.synetix.mobile.storage.service.network.dto.ImageDto

class ChannelBlockDto(
    @field:NotSerializeNull val id: Long?,
    val title: String?,
    @SerializedName("block_type") val blockType: String?,
    val image: ImageDto?,
    val link: String?,
    val text: String?,
    @SerializedName("sorting_number") val order: Int?
)
