/*
 * Holds display data for one stream search result; the class is open so it can be subclassed, and
 * preview may be null.
 */
package ru.synetix.mobile.view.start.search.stream

import ru.synetix.mobile.domain.model.image.Image

open class SearchMediaContainerPreviewInfo(
    val id: Long,
    val hostId: Long,
    val name: String,
    val channelId: Long,
    val channelsNames: List<String>,
    val preview: Image?,
    val matureContent: Boolean,
    val games: List<String>,
    val viewsCount: Int
)
