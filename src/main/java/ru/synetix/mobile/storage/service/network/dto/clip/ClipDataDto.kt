/*
 * Gson fills a clip's url plus a preview ImageDto and a duration, both nullable when absent.
 */
package ru.synetix.mobile.storage.service.network.dto.clip

import com.google.gson.annotations.SerializedName

import ru.synetix.mobile.storage.service.network.dto.ImageDto

data class ClipDataDto(
    @SerializedName("preview")
    val preview: ImageDto?,
    @SerializedName("url")
    val url: String,
    @SerializedName("duration")
    val duration: Long?
)
