/*
 * One channel video list with its items, sort order and paging state; a null dataList marks it
 * unloaded, which ChannelState's placeholders check reads.
 */
package ru.synetix.mobile.view.channel.main

import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState
import ru.synetix.mobile.view.start.home.VideoContainer

data class VideoData(
    val videoType: VideoType,
    val dataList: List<VideoContainer>? = null,
    val sortingType: StreamSortingType = StreamSortingType.DATE,
    val paginationState: PaginationState? = null,
    val isFirstPage: Boolean = false
)
