/*
 * Generic Gson model tying a service's numeric id and string uid to details of any type T.
 */
package ru.synetix.mobile.storage.service.network.dto.response

import com.google.gson.annotations.SerializedName

data class ServiceResponse<T>(
    @SerializedName(value = "service_id")
    val serviceId: Long,
    @SerializedName(value = "service_uid")
    val serviceUid: String,
    @SerializedName(value = "details")
    val details: T
)
