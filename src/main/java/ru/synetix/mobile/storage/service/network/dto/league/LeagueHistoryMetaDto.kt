/*
 * Gson target for the meta block of one league history entry.
 */
package ru.synetix.mobile.storage.service.network.dto.league

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a JSON key that is absent leaves its property null; names such as lp
 * and uwt mirror the keys as they stand.
 */
data class LeagueHistoryMetaDto(
    @SerializedName("lp")
    val lp: Long?,

    @SerializedName("duration")
    val duration: Long?,

    @SerializedName("start_time")
    val startTime: Long?,

    @SerializedName("viewers_auth")
    val viewersAuth: Long?,

    @SerializedName("uwt")
    val uwt: Long?,

    @SerializedName("activity")
    val activity: Long?,

    @SerializedName("comment")
    val comment: String?,

    @SerializedName("is_admin_lp_change")
    val isAdminLpChange: Boolean?,

    @SerializedName("stream_id")
    val streamId: Long?,
)
