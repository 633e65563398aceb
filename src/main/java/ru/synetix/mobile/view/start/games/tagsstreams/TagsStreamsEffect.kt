/*
 * Sealed set of side effects: a request to load streams, or a wrapped TagsStreamAction for the
 * screen to handle.
 */
package ru.synetix.mobile.view.start.games.tagsstreams

import ru.synetix.mobile.domain.model.stream.LiveStatus
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.domain.model.stream.Tag

sealed class TagsStreamsEffect {
    /**
     * These fields describe one stream query, and offset sets where in the results the load
     * starts.
     */
    data class LoadStreams(
        val liveStatus: LiveStatus,
        val sortingType: StreamSortingType,
        val tags: List<Tag>,
        val offset: Int,
    ) : TagsStreamsEffect()

    data class Action(val action: TagsStreamAction): TagsStreamsEffect()
}
