/*
 * Gson-mapped advertising banner: optional id, image URL from banner_image_url, link from
 * banner_link.
 */
package ru.synetix.mobile.storage.service.network.dto.ads

import com.google.gson.annotations.SerializedName

data class AdsBannerDto(
    @SerializedName("id") val id: Long?,
    @SerializedName("banner_image_url") val image: String,
    @SerializedName("banner_link") val link: String
)
