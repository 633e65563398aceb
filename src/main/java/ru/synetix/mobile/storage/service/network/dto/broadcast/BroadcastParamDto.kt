/*
 * Gson-mapped broadcast URL parameter holding a name and its code.
 */
package ru.synetix.mobile.storage.service.network.dto.broadcast

import com.google.gson.annotations.SerializedName

data class BroadcastParamDto(
    @SerializedName("name") val name: String,
    @SerializedName("code") val code: String
)
