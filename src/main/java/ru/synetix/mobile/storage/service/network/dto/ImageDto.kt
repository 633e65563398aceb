/*
 * Carries large, small and medium strings for one picture; any of them may be null.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

data class ImageDto(
    @SerializedName("large") val large: String?,
    @SerializedName("small") val small: String?,
    @SerializedName("medium") val medium: String?,
)
