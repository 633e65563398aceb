/*
 * Gson shape of one sticker pack from the network, where only the id is required.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Name, image, sticker list, availability flag and alias may each be missing from JSON.
 */
data class StickerPackDto(
    @SerializedName("sticker_pack_id") val id: Long,
    @SerializedName("sticker_pack_name") val name: String?,
    @SerializedName("sticker_pack_image") val image: ImageDto?,
    @SerializedName("stickers") val stickers: List<StickerDto>?,
    @SerializedName("sticker_pack_available") val isAvailable: Boolean?,
    @SerializedName("sticker_pack_alias") val alias: String?,
)
