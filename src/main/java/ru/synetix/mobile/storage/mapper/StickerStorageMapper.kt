/*
 * Maps sticker pack and sticker DTOs to domain models, with getStickerPack calling getSticker for
 * each nested sticker and filling defaults for absent fields.
 */
package ru.synetix.mobile.storage.mapper

import ru.synetix.mobile.domain.model.sticker.Sticker
import ru.synetix.mobile.domain.model.sticker.StickerPack
import ru.synetix.mobile.storage.service.network.dto.StickerDto
import ru.synetix.mobile.storage.service.network.dto.StickerPackDto
import ru.synetix.mobile.util.extension.emptyString
import ru.synetix.mobile.view.common.image.StickerImage
import ru.synetix.mobile.view.common.image.StickerPackIconImage

object StickerStorageMapper {

    fun getStickerPack(stickerPack: StickerPackDto): StickerPack {
        val id = stickerPack.id
        val name = stickerPack.name.orEmpty()
        // A missing image or small size falls back to emptyString(); the pack icon uses the small
        // size while stickers use medium.
        val image = StickerPackIconImage(stickerPack.image?.small ?: emptyString())
        // A null sticker list gives a pack with no stickers rather than failing.
        val stickers = stickerPack.stickers?.map { getSticker(it) }
            ?: emptyList()
        // A pack with no availability flag is treated as available.
        val available = stickerPack.isAvailable ?: true
        val alias = stickerPack.alias
        return StickerPack(id, name, image, stickers, available, alias)
    }

    fun getSticker(sticker: StickerDto): Sticker {
        val id = sticker.id
        val stickerPackId = sticker.stickerPackId
        val image = StickerImage(sticker.image?.medium ?: emptyString())
        val name = sticker.name
        val alias = sticker.alias
        return Sticker(id, stickerPackId, image, name, alias)
    }
}
