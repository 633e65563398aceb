/*
 * Holds one league stage read by Gson from snake_case keys. The start and end times stay raw
 * strings, and prevStageId is the only nullable field.
 */
package ru.synetix.mobile.storage.service.network.dto.league

import com.google.gson.annotations.SerializedName

data class StageDto(
    @SerializedName("status")
    val status: String,
    @SerializedName("stage_id")
    val stageId: Int,
    @SerializedName("start_dtime")
    val startTime: String,
    @SerializedName("end_dtime")
    val endTime: String,
    @SerializedName("path")
    val path: String,
    @SerializedName("prev_stage_id")
    val prevStageId: Int?,
    @SerializedName("node_type")
    val nodeType: String
)
