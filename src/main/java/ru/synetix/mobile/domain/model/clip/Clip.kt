/*
 * Immutable record of a clip with its creator, preview and channel; only mcId and gameName may be
 * null, and equality compares every field, including the nested Channel and Image.
 */
package ru.synetix.mobile.domain.model.clip

import java.util.Calendar

import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.image.Image

data class Clip(
    val id: Long,
    val title: String,
    val videoUrl: String,
    val mcId: Long?,
    val createdAt: Calendar,
    val duration: Long,
    val creatorId: Long,
    val creatorName: String,
    val preview: Image,
    val clipChannel: Channel,
    val viewsCount: Int,
    val gameName: String?,
    val matureContent: Boolean,
)
