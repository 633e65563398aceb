/*
 * Declares a single lookup that loads one sticker pack by its numeric id.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.sticker.StickerPack

interface IStickerRepository {
    fun getStickerpack(stickerPackId: Long): Single<StickerPack>
}
