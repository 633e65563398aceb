/*
 * Builds UserXpTransactionDto from a transaction JSON object. It reads the plain fields through
 * the deserialization context, then chooses how to read xp_change_meta from the xp_change_type
 * string. The meta subtype therefore depends on the type field being read first.
 */
package ru.synetix.mobile.storage.service.network.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.synetix.mobile.storage.service.network.dto.UserXpTransactionDto

class UserXpTransactionTypeAdapter : JsonDeserializer<UserXpTransactionDto> {

    companion object {
        /**
         * Exposes the DTO's Class object as a static getter for Java callers.
         */
        @JvmStatic
        val TYPE: Class<UserXpTransactionDto> = UserXpTransactionDto::class.java
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, ctx: JsonDeserializationContext): UserXpTransactionDto {
        json.asJsonObject.run {
            val createdAt: String? = ctx.deserialize(get("created_at"), String::class.java)
            val xpChangeType: String? = ctx.deserialize(get("xp_change_type"), String::class.java)
            val xpChangeValue: Int? = ctx.deserialize(get("xp_change_value"), Int::class.java)
            val xpChangeMeta: JsonElement? = get("xp_change_meta")

            // XP_TRANSFER maps to Meta.Transfer and QUEST_REWARD to Meta.Reward. Any other or
            // missing type gives Meta.Undefined, and the meta JSON is not read.
            val xpChangeMetaObject: UserXpTransactionDto.Meta = when (xpChangeType) {
                "XP_TRANSFER" -> ctx.deserialize(xpChangeMeta, UserXpTransactionDto.Meta.Transfer::class.java)
                "QUEST_REWARD" -> ctx.deserialize(xpChangeMeta, UserXpTransactionDto.Meta.Reward::class.java)
                else -> UserXpTransactionDto.Meta.Undefined
            }

            return UserXpTransactionDto(
                date = createdAt,
                type = xpChangeType,
                xpValue = xpChangeValue,
                meta = xpChangeMetaObject,
            )
        }
    }
}
