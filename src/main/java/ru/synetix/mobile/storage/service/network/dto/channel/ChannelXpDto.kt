/*
 * Channel experience and level as separate numbers, plus rank details and active tasks; the totals
 * and thresholds arrive as given, and nothing here derives progress from them.
 */
package ru.synetix.mobile.storage.service.network.dto.channel

import com.google.gson.annotations.SerializedName
import ru.synetix.mobile.storage.service.network.dto.TaskDto

class ChannelXpDto(
    @SerializedName("channel_xp_total") val xpTotal: Int?,
    @SerializedName("channel_level") val level: Int?,
    @SerializedName("channel_xp_for_next_level") val xpForNextLevel: Int?,
    @SerializedName("channel_xp_level_start") val xpLevelStart: Int?,
    @SerializedName("channel_level_info") val rank: ChannelRankDto?,
    @SerializedName("channel_active_quests") val activeTasks: List<TaskDto>?
)
