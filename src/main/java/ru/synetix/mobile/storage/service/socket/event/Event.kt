/*
 * Models chat socket traffic as a closed hierarchy of events, each pairing a socket event name
 * with a JSON object. Incoming events wrap a received JSONObject and read their fields from it,
 * either in the constructor, so a missing required key throws while the event is built, or lazily
 * on first access. Outgoing events build their JSON from constructor arguments instead. Nested
 * objects are decoded by turning a JSON fragment back into text and passing it to the one Gson
 * instance in the companion object.
 */
package ru.synetix.mobile.storage.service.socket.event

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import org.json.JSONObject
import ru.synetix.mobile.storage.service.network.dto.ChallengeDonationDto
import ru.synetix.mobile.storage.service.network.dto.ChallengeDto
import ru.synetix.mobile.storage.service.network.dto.DonationDto
import ru.synetix.mobile.storage.service.network.dto.SkinswipeDto
import ru.synetix.mobile.storage.service.network.dto.StickerDto
import ru.synetix.mobile.storage.service.network.dto.StickerPackDto
import ru.synetix.mobile.storage.service.network.dto.response.ChatHistoryItem
import ru.synetix.mobile.util.parseOrDefault
import ru.synetix.mobile.util.parseOrNull
import ru.synetix.mobile.util.functions.lazily
import ru.synetix.mobile.util.extension.getCalendar
import ru.synetix.mobile.util.extension.DateFormat

/**
 * Being sealed, a when over Event covers every subclass declared here; name is the socket event
 * name, and json is the body received or sent.
 */
sealed class Event {
    abstract val name: String
    abstract val json: JSONObject

    /**
     * Prints the runtime class's simple name, so a follow event shows as "Follow: {...}".
     */
    override fun toString(): String = "${javaClass.simpleName}: $json"

    sealed class ChatEvent(json: JSONObject): Event() {
        override val name: String = "event"
        override val json: JSONObject = json
        /**
         * Read in the constructor, so any ChatEvent, Unknown included, throws a JSONException if
         * json has no "payload" object.
         */
        protected val payload: JSONObject = json.getJSONObject("payload")

        class Follow(json: JSONObject): ChatEvent(json) {
            companion object {
                const val eventType = "NEW_FOLLOWER"
            }
            // All three are read eagerly from payload, so a follow event missing any of them fails
            // at construction.
            val userId: Long = payload.getLong("user_id")
            val userLogin: String = payload.getString("user_login")
            val channelId: Long = payload.getLong("channel_id") // channel id of user went to
        }

        /**
         * Carries only json and payload, for chat events that have no dedicated subclass.
         */
        class Unknown(json: JSONObject): ChatEvent(json)
    }

    class Joined(json: JSONObject): Event() {
        override val name: String = "joined"
        override val json: JSONObject = json
        /**
         * opt yields null for an absent key, giving an empty list; a JSON null becomes the text
         * "null", which Gson decodes to null, so that case also ends at the empty list. Unlike
         * stickerPacks, a JsonSyntaxException here is not caught and leaves the constructor.
         */
        val availableActions: List<String> = json.opt("actions")?.toString()?.let {
            // The anonymous TypeToken subclass keeps the List element type that erasure would
            // otherwise drop.
            gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
        } ?: emptyList()

        val stickerPacks: List<StickerPackDto> = try {
            json.opt("user_sticker_packs")?.toString()?.let {
                gson.fromJson<List<StickerPackDto>>(it, object : TypeToken<List<StickerPackDto>>() {}.type)
            } ?: emptyList()
        } catch (e: JsonSyntaxException) {
            emptyList()
        }

        /**
         * Both limits come from the nested chat_settings object; for
         * {"chatRoleLimitMode":2,"chatDelayLimitMode":30} subMode is 2 and slowModeSec is 30.
         */
        val subMode: Int = json.parseOrDefault(0.lazily()) { getJSONObject("chat_settings").getInt("chatRoleLimitMode") }
        val slowModeSec: Int = json.parseOrDefault(0.lazily()) { getJSONObject("chat_settings").getInt("chatDelayLimitMode") }
        /**
         * The lambdas run with json as their receiver; a missing key reads as null.
         */
        val serverTime: Calendar? = json.parseOrNull {
            // The time is stored as a string and parsed with the SERVER format into a Calendar.
            getJSONObject("userMeta").getString("serverTime").getCalendar(DateFormat.SERVER)
        }
        val lastMessageTime: Calendar? = json.parseOrNull {
            getJSONObject("userMeta").getString("lastMessageTime").getCalendar(DateFormat.SERVER)
        }
        val additionalRoles: List<String> = json.parseOrDefault(emptyList<String>().lazily()) {
            // Copies the JSON array into a list index by index, so ["vip","mod"] becomes [vip,
            // mod]; IncomingUserMessage.otherRoles uses the same steps.
            getJSONArray("other_roles").let { roles -> (0 until roles.length()).map { roles.getString(it) } }
        }
        val eventGifts: Int? = json.parseOrNull {
            getJSONObject("chat_settings").getInt("marchGifts")
        }
    }

    /**
     * Reads the same limit keys as Joined, but at the top level rather than under chat_settings.
     */
    class Update(json: JSONObject): Event() {
        override val name: String = "settings_update"
        override val json: JSONObject = json

        val subMode: Int? = json.parseOrNull {
            getInt("chatRoleLimitMode")
        }

        val slowMode: Int? = json.parseOrNull {
            getInt("chatDelayLimitMode")
        }
    }

    /**
     * Every field is lazy because json is abstract and set by the subclass constructor; reading it
     * in this base class's initializer would run before the subclass has assigned it. The casts
     * throw if a value has another type, and get throws if a key is absent.
     */
    sealed class IncomingUserMessage : Event() {
        val id: String by lazy {
            json["id"] as String
        }
        /**
         * Casting to Number and then calling toLong accepts the value whether JSON parsing
         * produced an Integer or a Long.
         */
        val userId: Long by lazy {
            (json["user_id"] as Number).toLong()
        }
        val userName: String by lazy {
            json["user_login"] as String
        }
        val userRole: String by lazy {
            json["user_channel_role"] as String
        }
        val otherRoles: List<String> by lazy {
            json.parseOrDefault(emptyList<String>().lazily()) {
                getJSONArray("other_roles").let { roles -> (0 until roles.length()).map { roles.getString(it) } }
            }
        }
        val hash: String by lazy {
            json["hash"] as String
        }
        /**
         * Kept as the raw date_time string; it is not parsed into a Calendar as Joined's times
         * are.
         */
        val timestamp: String by lazy {
            json.getString("date_time")
        }

        class Text(override val json: JSONObject): IncomingUserMessage() {
            override val name: String = "message"
            /**
             * Safe to read eagerly here, because this subclass's json constructor property is
             * already assigned.
             */
            val message: String = json["message"] as String
        }

        class Sticker(override val json: JSONObject): IncomingUserMessage() {
            override val name: String = "sticker"

            /**
             * The sticker object is turned back into text and decoded by Gson into a StickerDto.
             */
            val sticker: StickerDto = json.get("sticker").toString().let { gson.fromJson(it, StickerDto::class.java) }
        }
    }

    class Donation(json: JSONObject): Event() {
        override val name: String = "yadonat"
        override val json: JSONObject = json

        /**
         * The whole event body is decoded into the DTO, not a nested field.
         */
        val donation: DonationDto = gson.fromJson(json.toString(), DonationDto::class.java)
    }

    class Skinswipe(json: JSONObject): Event() {
        /**
         * A getter, so the string is returned on every access rather than stored.
         */
        override val name: String get() = "skinswipe"
        override val json: JSONObject = json

        val skinswipe: SkinswipeDto? = gson.fromJson(json.toString(), SkinswipeDto::class.java)
    }

    class Challenge(json: JSONObject): Event() {
        override val name: String = "challenge_live"
        override val json: JSONObject = json

        val challenge: ChallengeDto = gson.fromJson(json.toString(), ChallengeDto::class.java)
    }

    class ChallengeDonation(json: JSONObject): Event() {
        override val name: String = "challenge_live_donate"
        override val json: JSONObject = json

        val challengeDonation: ChallengeDonationDto = gson.fromJson(json.toString(), ChallengeDonationDto::class.java)
    }

    class Subscription(json: JSONObject) : Event() {
        override val name: String = "subscribe"
        override val json: JSONObject = json

        val subscription: ChatHistoryItem.Info.Subscription =
            gson.fromJson(json.toString(), ChatHistoryItem.Info.Subscription::class.java)
    }

    class UserBan(json: JSONObject): Event() {
        override val name: String = "user_ban"
        override val json: JSONObject = json

        val id: String by lazy {
            json.getString("id")
        }

        val userId: Long by lazy {
            // The user fields sit under "payload", while id is read from the top level.
            json.getJSONObject("payload").getLong("user_id")
        }

        val userName: String by lazy {
            json.getJSONObject("payload").getString("user_login")
        }
    }

    class DeleteMessage(json: JSONObject): Event() {
        override val name: String = "messageDeleted"
        override val json: JSONObject = json

        val userId: Long by lazy {
            // This event uses camelCase keys, unlike the snake_case keys of most incoming events.
            json.getLong("userId")
        }
        val ids: List<String> by lazy {
            val array = json.getJSONArray("ids")
            (0 until array.length()).map { array.getString(it) }
        }
    }

    class Gifts(json: JSONObject): Event() {
        override val name: String = "giftV1"
        override val json: JSONObject = json

        val code: String by lazy {
            json.getString("gift_code")
        }

        val amount: Int by lazy {
            json.getInt("amount")
        }

        val customerId: Long by lazy {
            json.getLong("customer_id")
        }

        /**
         * Any failure, including a missing key, yields null rather than an exception.
         */
        val customerName: String? by lazy {
            try {
                json.getString("customer_name")
            } catch (e: Throwable) {
                null
            }
        }

        val animation: String by lazy {
            json.getString("gift_animation")
        }

        val grade: Int by lazy {
            json.getInt("gift_graid")
        }

        val sendTime: String by lazy {
            json.getString("send_at")
        }

        val eventGifts: Int? by lazy {
            try {
                // As with customerName, any failure reads as null, so a gift without marchGifts
                // still builds.
                json.getInt("marchGifts")
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * The body is built once from the constructor arguments on first access to json;
     * excludeStickers is always sent as false.
     */
    class Join(channelId: Long, streamId: Long, chatToken: String): Event() {
        override val name: String = "join"
        override val json: JSONObject by lazy {
            JSONObject(mapOf(
                "channelId" to channelId,
                "streamId" to streamId,
                "jwt" to chatToken,
                "excludeStickers" to false
            ))
        }
    }

    class OutgoingTextMessage(channelId: Long, streamId: Long, message: String, hash: String): Event() {
        override val name: String = "message"
        override val json: JSONObject by lazy {
            JSONObject(mapOf(
                "channelId" to channelId,
                "streamId" to streamId,
                "message" to message,
                "hash" to hash
            ))
        }
    }

    /**
     * Uses snake_case keys, while OutgoingTextMessage sends camelCase channelId and streamId.
     */
    class OutgoingStickerMessage(channelId: Long, streamId: Long, stickerId: Long, hash: String): Event() {
        override val name: String = "sticker"
        override val json: JSONObject by lazy {
            JSONObject(mapOf(
                "channel_id" to channelId,
                "stream_id" to streamId,
                "sticker_id" to stickerId,
                "hash" to hash
            ))
        }
    }

    companion object {
        /**
         * One Gson instance serves every nested event class; being private to the companion, it is
         * reachable only inside Event.
         */
        private val gson = Gson()
    }
}
