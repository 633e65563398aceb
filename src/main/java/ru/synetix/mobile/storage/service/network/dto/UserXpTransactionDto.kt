/*
 * Describes one experience change read from JSON: its creation date, a type code, the amount and a
 * meta block whose shape depends on the kind of change. Meta is a sealed hierarchy with three
 * shapes. Transfer names a channel by id and name, and Reward names a quest. Undefined carries no
 * data. Transfer and Reward each hold a serverCode constant naming their kind.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

class UserXpTransactionDto(
    @SerializedName(DATE_SERIALIZED_NAME)
    val date: String?,
    @SerializedName(TYPE_SERIALIZED_NAME)
    val type: String?,
    @SerializedName(VALUE_SERIALIZED_NAME)
    val xpValue: Int?,
    @SerializedName(META_SERIALIZED_NAME)
    val meta: Meta?
) {

    sealed class Meta {
        /**
         * A shape that carries no fields.
         */
        object Undefined : Meta()

        data class Transfer(
            @SerializedName("xp_transfer_channel")
            val channelId: Long?,
            @SerializedName("xp_transfer_channel_name")
            val channelName: String?,
        ) : Meta() {
            companion object {
                const val serverCode = "XP_TRANSFER"
            }
        }

        data class Reward(
            @SerializedName("xp_reward_quest_name")
            val questName: String?,
        ) : Meta() {
            companion object {
                const val serverCode = "QUEST_REWARD"
            }
        }
    }

    /**
     * The JSON key names are constants, so the annotations above and any other code can share the
     * same strings.
     */
    companion object {
        const val DATE_SERIALIZED_NAME = "created_at"
        const val TYPE_SERIALIZED_NAME = "xp_change_type"
        const val VALUE_SERIALIZED_NAME = "xp_change_value"
        const val META_SERIALIZED_NAME = "xp_change_meta"
    }
}
