package ru.synetix.mobile.storage.service.network.dto.response

import com.google.gson.annotations.SerializedName

/**
 * Error body: an error code with optional details.
 */
class Error<T>(
    @SerializedName(value = "error")
    val error: CodeAndDetails<T>
) {
    /**
     * Gson builds details as T only when given the full parameterized type.
     */
    class CodeAndDetails<T>(
        @SerializedName(value = "code")
        val code: String,
        @SerializedName(value = "details")
        val details: T,
    )
}
