/*
 * Converts UserSettingDto subtypes to and from Gson JSON objects shaped as {setting_key,
 * setting_value}. serialize picks the key string from the subtype, then writes the value in a
 * second pass, either as a scalar or, for notification settings, as a nested object. deserialize
 * reads the key first and dispatches on it to build the matching subtype.
 */
package ru.synetix.mobile.storage.service.network.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.synetix.mobile.storage.service.network.dto.GameDto
import ru.synetix.mobile.storage.service.network.dto.stream.UserSettingDto

class UserSettingTypeAdapter : JsonSerializer<UserSettingDto>, JsonDeserializer<UserSettingDto> {
    override fun serialize(
        src: UserSettingDto,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonObject().apply {
            // Only the six listed subtypes have a key. Any other subtype throws
            // IllegalArgumentException here, before any value is written.
            addProperty("setting_key", when (src) {
                is UserSettingDto.BroadcastToLeague -> "STREAM_LEAGUE_CODE"
                is UserSettingDto.StreamName -> "STREAM_NAME"
                is UserSettingDto.GameId -> "STREAM_GAME"
                is UserSettingDto.Notifications.Mobile -> "MOBILE_NOTIFICATIONS"
                is UserSettingDto.Notifications.Email -> "EMAIL_NOTIFICATIONS"
                is UserSettingDto.Notifications.Web -> "WEB_PUSH_NOTIFICATIONS"
                else -> throw IllegalArgumentException()
            })

            when (src) {
                is UserSettingDto.BroadcastToLeague -> addProperty("setting_value", src.leagueCode)
                is UserSettingDto.StreamName -> addProperty("setting_value", src.name)
                is UserSettingDto.GameId -> addProperty("setting_value", src.id)
                is UserSettingDto.Notifications -> {
                    // Null flags are left out rather than written as JSON null, so Mobile(live =
                    // true, news = null) becomes {"live":true}.
                    add("setting_value", JsonObject().also { result ->
                        src.live?.let { result.addProperty("live", it) }
                        src.news?.let { result.addProperty("wasd_news", it) }
                    })
                }
                else -> {}
            }
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): UserSettingDto {
        val jsonObject = json.asJsonObject
        val settingValue = jsonObject.get("setting_value")

        // A missing setting_key fails on asString, while an unrecognised key yields
        // UserSettingDto.Unknown rather than an exception.
        return when (jsonObject.get("setting_key").asString) {
            "WEB_PUSH_NOTIFICATIONS", "MOBILE_NOTIFICATIONS", "EMAIL_NOTIFICATIONS" -> {
                val value = settingValue.asJsonObject
                // Absent fields become null, matching how serialize omits null flags. For example,
                // {"live":false} gives live = false, news = null.
                val live = value.get("live")?.asBoolean
                val news = value.get("wasd_news")?.asBoolean

                // The outer branch already limits the key to these three strings, so the else here
                // is not reached from this path.
                when (jsonObject.get("setting_key").asString) {
                    "WEB_PUSH_NOTIFICATIONS" -> UserSettingDto.Notifications.Web(
                        live = live,
                        news = news
                    )
                    "MOBILE_NOTIFICATIONS" -> UserSettingDto.Notifications.Mobile(
                        live = live,
                        news = news
                    )
                    "EMAIL_NOTIFICATIONS" -> UserSettingDto.Notifications.Email(
                        live = live,
                        news = news
                    )
                    else -> throw IllegalStateException()
                }
            }
            "STREAM_GAME" -> UserSettingDto.Game(
                if (settingValue.isJsonNull) {
                    null
                } else {
                    // Delegates to the Gson instance behind the context, so any adapter registered
                    // for GameDto applies. A JSON null value yields Game(null).
                    context.deserialize(settingValue.asJsonObject, GameDto::class.java)
                }
            )
            "STREAM_NAME" -> UserSettingDto.StreamName(settingValue.asString)
            "STREAM_LEAGUE_CODE" -> {
                // The league code may be JSON null, which is kept as a null code instead of
                // failing in asString.
                UserSettingDto.BroadcastToLeague(if (settingValue.isJsonNull) {
                    null
                } else {
                    settingValue.asString
                })
            }
            else -> UserSettingDto.Unknown
        }
    }
}
