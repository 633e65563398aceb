/*
 * Parses a product benefit whose type field selects the variant. "stickerpack" reads
 * sticker_pack_id from the data object as a Long, and any other type gives Unknown.
 */
package ru.synetix.mobile.storage.service.network.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.synetix.mobile.storage.service.network.dto.ProductBenefitDto

class ProductBenefitTypeAdapter : JsonDeserializer<ProductBenefitDto> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ProductBenefitDto {
        val jsonObject = json.asJsonObject

        // data is used only in the stickerpack case, where it must be an object holding
        // sticker_pack_id or parsing throws.
        val data = jsonObject["data"]

        // Throws if the type field is absent, since the element is then null.
        val type = jsonObject["type"].asString

        return when (type) {
            "stickerpack" -> ProductBenefitDto.StickerPack(
                stickerPackId = data.asJsonObject["sticker_pack_id"].asLong
            )

            else -> ProductBenefitDto.Unknown
        }
    }
}
