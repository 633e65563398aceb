package ru.synetix.mobile.storage.service.network.dto.response

import com.google.gson.annotations.SerializedName

/**
 * Generic wrapper for a body of the form `{ "result": ... }`.
 */
data class Response<T>(
    @SerializedName(value = "result")
    val result: T
)
