/*
 * Product benefit variants: Unknown as a fallback and StickerPack with one pack id, plus JSON key
 * names kept as string constants.
 */
package ru.synetix.mobile.storage.service.network.dto

/**
 * The internal constructor limits new variants to this module.
 */
open class ProductBenefitDto internal constructor() {

    companion object {
        const val DATA_SERIALIZED_NAME = "data"
        const val TYPE_SERIALIZED_NAME = "type"
    }

    object Unknown : ProductBenefitDto()

    data class StickerPack(
        val stickerPackId: Long
    ) : ProductBenefitDto() {
        companion object {
            const val TYPE = "stickerpack"
            const val STICKER_PACK_ID_KEY = "sticker_pack_id"
        }
    }
}
