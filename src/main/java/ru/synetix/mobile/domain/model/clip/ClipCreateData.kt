/*
 * Immutable input for creating a clip: video URL, thumbnails, start timestamp and duration bounds.
 */
package ru.synetix.mobile.domain.model.clip

import ru.synetix.mobile.domain.model.channel.Channel

data class ClipCreateData(
    val videoUrl: String,
    val thumbnails: List<String>,
    val startTimestamp: Long,
    val minClipDuration: Long,
    val maxClipDuration: Long,
    val channel: Channel
)
