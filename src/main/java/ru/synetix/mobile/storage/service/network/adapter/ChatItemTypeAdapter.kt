/*
 * Builds a ChatHistoryItem from a server object holding id, type, date_time and info fields. The
 * type string is matched against each ChatItemType's serverName to pick the class the info payload
 * is parsed into through the Gson context. Challenge and Donation wrap a parsed DTO instead of
 * being parsed directly. The raw type string is kept on the result next to the parsed info.
 */
package ru.synetix.mobile.storage.service.network.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.synetix.mobile.storage.service.network.dto.ChallengeDto
import ru.synetix.mobile.storage.service.network.dto.DonationDto
import ru.synetix.mobile.storage.service.network.dto.response.ChatHistoryItem
import ru.synetix.mobile.storage.service.network.dto.response.ChatHistoryItem.Info.Challenge
import ru.synetix.mobile.storage.service.network.dto.response.ChatHistoryItem.Info.Donation
import ru.synetix.mobile.storage.service.network.dto.response.ChatHistoryItem.Info.Event
import ru.synetix.mobile.storage.service.network.dto.response.ChatHistoryItem.Info.Message
import ru.synetix.mobile.storage.service.network.dto.response.ChatHistoryItem.Info.Sticker
import ru.synetix.mobile.storage.service.network.dto.response.ChatHistoryItem.Info.Subscription
import ru.synetix.mobile.storage.service.network.dto.response.ChatHistoryItem.Info.Undefined
import ru.synetix.mobile.storage.service.network.dto.stream.ChatItemType

class ChatItemTypeAdapter : JsonDeserializer<ChatHistoryItem> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        ctx: JsonDeserializationContext
    ): ChatHistoryItem {

        // Throws if the element is not a JSON object. Unlike the info payload, failures while
        // reading id, type or date_time are not caught and end deserialization.
        val jsonObject = json.asJsonObject
        val id = ctx.deserialize<String>(jsonObject["id"], String::class.java)
        val type = ctx.deserialize<String>(jsonObject["type"], String::class.java)
        val time = ctx.deserialize<String>(jsonObject["date_time"], String::class.java)
        val data = jsonObject["info"]

        // Any failure while parsing the payload yields an undefined item
        val info = try {
            // A type with no matching branch, including an absent one, gives Undefined without
            // touching the payload.
            when (type) {
                ChatItemType.EVENT.serverName -> ctx.deserialize<Any>(data, Event::class.java) as Event
                ChatItemType.MESSAGE.serverName -> ctx.deserialize<Any>(data, Message::class.java) as Message
                ChatItemType.STICKER.serverName -> ctx.deserialize<Any>(data, Sticker::class.java) as Sticker
                // The payload is parsed as ChallengeDto and then wrapped, so its expected JSON
                // shape is that of the DTO rather than of Challenge.
                ChatItemType.CHALLENGE.serverName -> Challenge(ctx.deserialize<Any>(data, ChallengeDto::class.java) as ChallengeDto)
                ChatItemType.DONATION.serverName -> Donation(ctx.deserialize<Any>(data, DonationDto::class.java) as DonationDto)
                ChatItemType.SUBSCRIPTION.serverName -> ctx.deserialize<Any>(data, Subscription::class.java) as Subscription
                else -> Undefined
            }
        } catch (e: Exception) {
            // A malformed payload still yields an item that keeps its id, type and time; only the
            // info becomes Undefined.
            Undefined
        }

        return ChatHistoryItem(
            id = id,
            info = info,
            type = type,
            dateTime = time
        )
    }

    companion object {
        /**
         * JvmStatic lets Java code read TYPE as a static member of ChatItemTypeAdapter instead of
         * going through Companion.
         */
        @JvmStatic
        val TYPE: Class<ChatHistoryItem> = ChatHistoryItem::class.java
    }
}
