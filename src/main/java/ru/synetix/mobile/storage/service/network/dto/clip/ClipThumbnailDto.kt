/*
 * Gson reads timestamp by its own name, imageUrl from thumbnail.
 */
package ru.synetix.mobile.storage.service.network.dto.clip

import com.google.gson.annotations.SerializedName

data class ClipThumbnailDto(
    val timestamp: Long,
    @SerializedName("thumbnail")
    val imageUrl: String
)
