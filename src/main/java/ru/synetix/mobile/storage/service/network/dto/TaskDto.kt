/*
 * Gson mapping of one record whose JSON keys all start with quest_ or are plain timestamps. Only
 * the id is required. Reward, repeat settings, type and the three timestamps may each be absent.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Property names drop the quest_ prefix, so the key quest_xp_reward fills xpReward. The timestamps
 * stay strings.
 */
data class TaskDto(
    @SerializedName("quest_id") val id: Long,
    @SerializedName("quest_name") val name: String?,
    @SerializedName("quest_description") val description: String?,
    @SerializedName("quest_code") val code: String?,
    @SerializedName("quest_xp_reward") val xpReward: Int?,
    @SerializedName("quest_is_inner") val isInner: Boolean?,
    @SerializedName("quest_is_repeatable") val isRepeatable: Boolean?,
    @SerializedName("quest_frequency_hours") val frequencyHours: Int?,
    @SerializedName("quest_is_starting") val isStarting: Boolean?,
    @SerializedName("quest_type") val type: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("deleted_at") val deletedAt: String?,
)
