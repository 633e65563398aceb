/*
 * Models a product perk; its one variant refers to a sticker pack by id.
 */
package ru.synetix.mobile.domain.model.subscription

sealed class Benefit {
    data class StickerPack(val stickerPackId: Long) : Benefit()
}
