/*
 * Full broadcast URL plus its parameter list, each parsed as BroadcastParamDto.
 */
package ru.synetix.mobile.storage.service.network.dto.broadcast

import com.google.gson.annotations.SerializedName

data class BroadcastUrlDto(
    @SerializedName("full_url") val fullUrl: String,
    @SerializedName("parameters") val parameters: List<BroadcastParamDto>
)
