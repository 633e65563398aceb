/*
 * Converts clip DTOs into domain clips, filling absent optional fields with defaults. It also
 * prepares clip-editor data, picking one thumbnail for each on-screen time slot of the video part.
 */
package ru.synetix.mobile.storage.mapper

import ru.synetix.mobile.domain.model.clip.Clip
import ru.synetix.mobile.domain.model.clip.ClipCreateData
import ru.synetix.mobile.storage.service.network.dto.clip.ClipCreateDataDto
import ru.synetix.mobile.storage.service.network.dto.clip.ClipDto
import ru.synetix.mobile.storage.service.network.dto.clip.ClipThumbnailDto
import ru.synetix.mobile.util.extension.DateFormat
import ru.synetix.mobile.util.extension.fromHtml
import ru.synetix.mobile.util.extension.getCalendar

object ClipStorageMapper {

    /**
     * The title is HTML-decoded, and null fields become neutral values: duration, creator id and
     * views are 0, and matureContent is false.
     */
    fun getClip(dto: ClipDto): Clip {
        return Clip(
            id = dto.id,
            title = dto.title?.fromHtml().orEmpty(),
            videoUrl = dto.clipData.url,
            mcId = dto.mcId,
            createdAt = dto.createdAt.getCalendar(DateFormat.SERVER),
            duration = dto.clipData.duration ?: 0L,
            creatorId = dto.creatorId ?: 0L,
            creatorName = dto.creatorName.orEmpty(),
            preview = ImageMapper.fromDto(dto.clipData.preview),
            clipChannel = ChannelStorageMapper.getChannel(dto.clipChannel),
            viewsCount = dto.viewsCount ?: 0,
            gameName = dto.gameName,
            matureContent = dto.matureContent ?: false
        )
    }

    /**
     * Durations are widened to Long; the thumbnail URLs come from getThumbnails, one per slot.
     */
    fun getClipCreateData(dto: ClipCreateDataDto, thumbnailsOnScreen: Int): ClipCreateData {
        return ClipCreateData(
            videoUrl = dto.videoUrl,
            thumbnails = getThumbnails(dto, thumbnailsOnScreen),
            startTimestamp = dto.startTimestamp,
            minClipDuration = dto.minClipDuration.toLong(),
            maxClipDuration = dto.maxClipDuration.toLong(),
            channel = ChannelStorageMapper.getChannel(dto.channel)
        )
    }

    private fun getThumbnails(dto: ClipCreateDataDto, thumbnailsOnScreen: Int): List<String> {
        // Slot width is maxClipDuration / thumbnailsOnScreen in integer math, and the slot count
        // is partDuration / width. For example, max 60 with 6 on screen gives width 10, so
        // partDuration 120 gives 12 slots, with slot i covering start+10i until start+10i+10.
        val rangesOnScreen = Array(dto.partDuration / (dto.maxClipDuration / thumbnailsOnScreen)) {
            val start = dto.startTimestamp + it * (dto.maxClipDuration / thumbnailsOnScreen)
            start until start + (dto.maxClipDuration / thumbnailsOnScreen)
        }
        // Each thumbnail joins the first slot containing its timestamp; thumbnails outside every
        // slot are discarded.
        val ranges = dto.thumbnails
            .mapNotNull { thumbnail -> rangesOnScreen.firstOrNull { it.contains(thumbnail.timestamp) }?.let { it to thumbnail } }
            .groupBy({ it.first }, { it.second })
            .toMutableMap()
        // Empty slots get an empty list so that every slot still produces one entry.
        rangesOnScreen.forEach {
            if (ranges.containsKey(it).not()) ranges[it] = listOf()
        }
        // for each range take the thumbnail closest to its middle, or an empty placeholder
        return ranges.mapNotNull { (range, thumbnailList) ->
            range?.let {
                // For the range 10 until 20, last is 19, so middle is 10 + 9/2 = 14. Ties keep the
                // first thumbnail. The map holds slots in first-seen order with empty slots
                // appended, so the final sort by timestamp restores time order.
                val middle = range.first + (range.last - range.first) / 2
                thumbnailList.minByOrNull { kotlin.math.abs(it.timestamp - middle) }
                    ?: ClipThumbnailDto(timestamp = range.first, imageUrl = "")
            }
        }.sortedBy { it.timestamp }.map { it.imageUrl }
    }

}
