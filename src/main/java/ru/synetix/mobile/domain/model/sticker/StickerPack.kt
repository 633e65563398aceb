/*
 * Holds a sticker pack's name, icon, stickers and availability flag; alias may be null.
 */
package ru.synetix.mobile.domain.model.sticker

import ru.synetix.mobile.view.common.image.StickerPackIconImage

data class StickerPack(
    val id: Long,
    val name: String,
    val icon: StickerPackIconImage,
    val stickers: List<Sticker>,
    val isAvailable: Boolean,
    val alias: String?
)
