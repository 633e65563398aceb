/*
 * Rebuilds a TagSearchState with new tags and loading flags, keeping the rest of its nested data
 * and, unless given, the pagination state.
 */
package ru.synetix.mobile.view.start.games.tag_search

import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState

fun TagSearchState.replace(
    data: List<Tag>,
    loading: Boolean,
    loadedOnce: Boolean,
    paginationState: PaginationState? = this.paginationState,
) = copy(
    data = this.data.copy(tags = data),
    loading = loading,
    loadedOnce = loadedOnce,
    paginationState = paginationState
)
