/*
 * Notice with a type and a URL; the annotations keep the keys fixed if the properties are renamed.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

data class SkinswipeDto(
    @SerializedName("noticeType")
    val noticeType: String,
    @SerializedName("url")
    val url: String
)
