package ru.synetix.mobile.storage.service.network.dto.response

import com.google.gson.annotations.SerializedName

data class UploadImageResponse(
    val data: List<Data>,
) {
    data class Data(
        val subfiles: List<Subfile>,
    )

    data class Subfile(
        val name: String,
        @SerializedName(value = "full_path")
        val path: String,
    )
}
