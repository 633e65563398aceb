/*
 * Gson maps one challenge JSON object onto ChallengeDto, renaming several keys on the way: title
 * becomes name, phase becomes status and total_price becomes price.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Fields declared nullable, such as fund, next_phase_date, author_nickname and donate_url, are the
 * only ones the type allows to be missing or null.
 */
data class ChallengeDto(
    @SerializedName("type") val type: String,
    @SerializedName("title") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("fund") val fund: Int?,
    @SerializedName("total_price") val price: Int,
    @SerializedName("phase") val status: String,
    @SerializedName("next_phase_date") val nextStatusDate: String?,
    @SerializedName("author_nickname") val authorName: String?,
    @SerializedName("is_donater") val isDonater: Boolean,
    @SerializedName("challenge_id") val id: String,
    @SerializedName("streamer_id") val streamerId: Long,
    @SerializedName("donate_url") val donateUrl: String?,
)
