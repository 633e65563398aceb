/*
 * Describes one chat-history entry as received over the network, with Gson @SerializedName
 * annotations mapping snake_case JSON keys onto Kotlin properties. Each item carries an id, an
 * optional type string, a timestamp kept as raw text and an optional Info payload. Info is a
 * sealed hierarchy covering plain messages, stickers, events, subscriptions, challenges and
 * donations, plus a field-less Undefined case. Nothing in this type picks an Info subclass from
 * the type string.
 */
package ru.synetix.mobile.storage.service.network.dto.response

import com.google.gson.annotations.SerializedName
import ru.synetix.mobile.storage.service.network.dto.ChallengeDto
import ru.synetix.mobile.storage.service.network.dto.DonationDto
import ru.synetix.mobile.storage.service.network.dto.ImageDto
import ru.synetix.mobile.storage.service.network.dto.StickerDto

/**
 * dateTime stays an unparsed string, so callers must parse any date format themselves.
 */
data class ChatHistoryItem(
        @SerializedName(ITEM_ID_SERIALIZED_NAME)
        val id: String,

        @SerializedName(ITEM_TYPE_SERIALIZED_NAME)
        val type: String?,

        @SerializedName(ITEM_INFO_SERIALIZED_NAME)
        val info: Info?,

        @SerializedName(ITEM_TIME_SERIALIZED_NAME)
        val dateTime: String
) {
    /**
     * Info is sealed and therefore abstract, so Gson's reflective path cannot construct it
     * directly. A `when` over Info without an else branch is exhaustive, so adding a subclass
     * breaks compilation there until it is handled.
     */
    sealed class Info {
        object Undefined : Info()
        /**
         * Message and Sticker use the same sender fields and JSON keys; they differ only in
         * optional message text versus a required StickerDto.
         */
        data class Message(
                @SerializedName("channel_id")
                val channelId: Long,
                @SerializedName("is_follower")
                val isFollower: Boolean?,
                @SerializedName("message")
                val message: String?,
                @SerializedName("stream_id")
                val streamId: Int,
                @SerializedName("user_avatar")
                val userAvatar: ImageDto?,
                @SerializedName("user_id")
                val userId: Long,
                @SerializedName("user_login")
                val userLogin: String?,
                @SerializedName("user_channel_role")
                val userRole: String?,
                @SerializedName("other_roles")
                val otherRoles: List<String>?,
                @SerializedName("hash")
                val hash: String?
        ) : Info()

        data class Sticker(
                @SerializedName("channel_id")
                val channelId: Long,
                @SerializedName("is_follower")
                val isFollower: Boolean?,
                @SerializedName("sticker")
                val sticker: StickerDto,
                @SerializedName("stream_id")
                val streamId: Int,
                @SerializedName("user_avatar")
                val userAvatar: ImageDto?,
                @SerializedName("user_id")
                val userId: Long,
                @SerializedName("user_login")
                val userLogin: String?,
                @SerializedName("user_channel_role")
                val userRole: String?,
                @SerializedName("other_roles")
                val otherRoles: List<String>?,
                @SerializedName("hash")
                val hash: String?
        ) : Info()

        data class Event(
                @SerializedName("event_type")
                val eventType: String,
                @SerializedName("payload")
                val payload: Payload
        ) : Info() {
            // The inner "payload" key fills message, so in the JSON the text sits at
            // info.payload.payload.
            data class Payload(
                    @SerializedName("channel_id")
                    val channelId: Long,
                    @SerializedName("user_id")
                    val userId: Long,
                    @SerializedName("user_login")
                    val userLogin: String?,
                    @SerializedName("payload")
                    val message: String?
            )
        }

        /**
         * Here the JSON keys differ from the property names: user_login fills userName and
         * product_name fills periodName.
         */
        data class Subscription(
                @SerializedName("user_id")
                val userId: Long,
                @SerializedName("user_login")
                val userName: String?,
                @SerializedName("product_name")
                val periodName: String?
        ) : Info()

        data class Challenge(
                val challenge: ChallengeDto
        ) : Info()

        data class Donation(
                val donation: DonationDto
        ) : Info()
    }

    companion object {
        /**
         * These must be const because they are used as annotation arguments, which have to be
         * compile-time constants.
         */
        const val ITEM_ID_SERIALIZED_NAME          = "id"
        const val ITEM_TYPE_SERIALIZED_NAME        = "type"

        const val ITEM_INFO_SERIALIZED_NAME        = "info"
        const val ITEM_TIME_SERIALIZED_NAME        = "date_time"

    }
}
