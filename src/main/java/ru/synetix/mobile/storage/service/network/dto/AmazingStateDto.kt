/*
 * Pairs the allowed flag with its details object, both declared non-null.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

class AmazingStateDto(
    @SerializedName("allowed") val allowed: Boolean,
    @SerializedName("details") val details: AmazingStateDetailsDto,
)
