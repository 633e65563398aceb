/*
 * Immutable tag-search screen state; the defaults start as loading, not yet loaded once, with no
 * pagination state.
 */
package ru.synetix.mobile.view.start.games.tag_search

import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState

data class TagSearchState(
    val data: DataTagSearch = DataTagSearch(),
    val loading: Boolean = true,
    val loadedOnce: Boolean = false,
    val paginationState: PaginationState? = null,
)
