/*
 * Gson-mapped sticker with its pack id, image, name, alias and the owning user profile and
 * channel.
 */
package ru.synetix.mobile.storage.service.network.dto

import com.google.gson.annotations.SerializedName

import ru.synetix.mobile.storage.service.network.dto.channel.ChannelDto

/**
 * Open and not a data class, so subclasses may extend it and equality is by identity.
 */
open class StickerDto(
    @SerializedName("sticker_id")
    val id: Long,
    @SerializedName("sticker_pack_id")
    val stickerPackId: Long,
    @SerializedName("sticker_image")
    val image: ImageDto?,
    @SerializedName("sticker_name")
    val name: String?,
    @SerializedName("sticker_alias")
    val alias: String?,
    @SerializedName("stream_user")
    val profile: ProfileDto?,
    @SerializedName("stream_channel")
    val channel: ChannelDto?
)
