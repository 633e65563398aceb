/*
 * Archive search preview: all base preview fields are passed unchanged to the shared parent, and
 * this class adds a duration text, a creation date and a nullable progress percentage.
 */
package ru.synetix.mobile.view.start.search.stream.archive

import ru.synetix.mobile.domain.model.image.Image
import ru.synetix.mobile.view.start.search.stream.SearchMediaContainerPreviewInfo
import java.util.Calendar

class SearchArchiveMediaContainerPreviewInfo(
    id: Long,
    hostId: Long,
    name: String,
    channelId: Long,
    channelsNames: List<String>,
    preview: Image?,
    matureContent: Boolean,
    games: List<String>,
    viewsCount: Int,
    val duration: String,
    val creationDate: Calendar,
    val progressPercentage: Int?
) : SearchMediaContainerPreviewInfo(
    id = id,
    hostId = hostId,
    name = name,
    channelId = channelId,
    channelsNames = channelsNames,
    preview = preview,
    matureContent = matureContent,
    games = games,
    viewsCount = viewsCount
)
