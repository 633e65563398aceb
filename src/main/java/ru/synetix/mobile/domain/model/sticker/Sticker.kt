/*
 * One sticker, tied to its pack by stickerPackId; it is Serializable, and its name and alias may
 * be null.
 */
package ru.synetix.mobile.domain.model.sticker

import java.io.Serializable

import ru.synetix.mobile.view.common.image.StickerImage

data class Sticker(
    val id: Long,
    val stickerPackId: Long,
    val image: StickerImage,
    val name: String?,
    val alias: String?
) : Serializable
