/*
 * Lists every input the tag-stream screen's state can react to as a closed set of cases. These are
 * user actions: start, refresh, scroll past the page end, change sorting, press filter. They are
 * also the results of loading one page of live or archive streams. Because the class is sealed, a
 * `when` over it can cover every case with no else branch.
 */
package ru.synetix.mobile.view.start.games.tagsstreams

import ru.synetix.mobile.domain.model.stream.LiveStatus
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.util.collection.ParsedList
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.view.start.home.UiMediaContainer

sealed class TagsStreamsMutation {

    data class Init(val selectedTags: List<Tag>) : TagsStreamsMutation()

    /**
     * Has a nullable field defaulting to null, so `Refresh()` can be built with no tag list.
     */
    data class Refresh(val newSelectedTags: List<Tag>? = null) : TagsStreamsMutation()

    object NextPageRequired : TagsStreamsMutation()

    /**
     * The left side of Either holds a loaded page and the right side holds the error.
     */
    data class LiveStreamPageResult(
        val result: Either<ParsedList<UiMediaContainer.Live>, Throwable>
    ) : TagsStreamsMutation()

    data class ArchiveStreamPageResult(
        val result: Either<ParsedList<UiMediaContainer.Archive>, Throwable>
    ) : TagsStreamsMutation()

    /**
     * Carries the live status along with the sorting type, so one change can name which list it
     * sorts.
     */
    data class SortingTypeChanged(
        val liveStatus: LiveStatus, val sortingType: StreamSortingType
    ) : TagsStreamsMutation()

    object FilterBtnClicked : TagsStreamsMutation()

}
