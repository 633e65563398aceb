/*
 * Holds the single float value nested under a boost info response's data key.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

data class BoostInfoDataDto(
    @SerializedName("value") val value: Float,
)
