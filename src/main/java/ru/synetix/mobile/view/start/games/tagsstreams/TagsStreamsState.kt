/*
 * Holds the screen's whole display state as one immutable value. New states come from `copy`
 * calls. Live and archive streams are kept as separate lists, each with its own received count and
 * its own sorting type.
 */
package ru.synetix.mobile.view.start.games.tagsstreams

import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState
import ru.synetix.mobile.view.start.home.UiMediaContainer

/**
 * A fresh state shows placeholders and is not refreshing. Live sorting starts at POPULAR and
 * archive sorting at DATE. Only the live list has an ended flag.
 */
data class TagsStreamsState(
    val placeholders: Boolean = true,
    val refreshing: Boolean = false,
    val error: Throwable? = null,

    val live: List<UiMediaContainer.Live> = emptyList(),
    val receivedLiveCount: Int = 0,
    val liveEnded: Boolean = false,

    val archive: List<UiMediaContainer.Archive> = emptyList(),
    val receivedArchiveCount: Int = 0,

    val liveSortingType: StreamSortingType = StreamSortingType.POPULAR,
    val archiveSortingType: StreamSortingType = StreamSortingType.DATE,

    val paginationState: PaginationState? = null,
    val selectedTags: List<Tag> = emptyList()
)
