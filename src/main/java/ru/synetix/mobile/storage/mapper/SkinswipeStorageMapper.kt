/*
 * Maps a skinswipe DTO to its domain model, choosing the type by matching noticeType against each
 * enum constant's type.
 */
package ru.synetix.mobile.storage.mapper

import ru.synetix.mobile.domain.model.skinswipe.Skinswipe
import ru.synetix.mobile.domain.model.skinswipe.SkinswipeType
import ru.synetix.mobile.storage.service.network.dto.SkinswipeDto

object SkinswipeStorageMapper {
    fun getSkinswipe(skinswipeDto: SkinswipeDto): Skinswipe {
        // A noticeType that matches no constant falls back to NONE.
        val type = SkinswipeType.values().find { skinswipeDto.noticeType == it.type } ?: SkinswipeType.NONE
        val url = skinswipeDto.url
        return Skinswipe(type, url)
    }
}
