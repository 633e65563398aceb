/*
 * Maps a user's experience progress from JSON: current and total points, level, the point
 * thresholds where this level starts and where the next begins, level artwork, and active and
 * temporarily completed quests as TaskDto lists.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

class UserXpDto(
    @SerializedName("profile_xp_current")
    val xpCurrent: Int?,
    @SerializedName("profile_xp_total")
    val xpTotal: Int?,
    @SerializedName("profile_level")
    val level: Int?,
    @SerializedName("profile_xp_for_next_level")
    val xpForNextLevel: Int?,
    @SerializedName("profile_xp_level_start")
    val xpLevelStart: Int?,
    @SerializedName("profile_level_info")
    val levelInfo: ProfileLevelInfo?,
    @SerializedName("profile_active_quests")
    val activeTasks: List<TaskDto>?,
    @SerializedName("profile_temp_completed_quests")
    val tempCompletedTasks: List<TaskDto>?
) {
    /**
     * Wraps only the level image nested under profile_level_info.
     */
    class ProfileLevelInfo(
        @SerializedName("level_image")
        val levelImage: ImageDto?
    )
}
