package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field may be absent; TagStorageMapper drops a tag that misses any of them. type is matched
 * case-insensitively ("DEFAULT", "DROPS", "LEAGUE_STREAMERS_TAG").
 */
data class TagDto(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("type")
    val type: String?
)
