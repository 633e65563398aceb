/*
 * Wraps BoostInfoDataDto, so the JSON is read as {"data":{"value":...}}.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

data class BoostInfoDto(
    @SerializedName("data") val data: BoostInfoDataDto,
)
