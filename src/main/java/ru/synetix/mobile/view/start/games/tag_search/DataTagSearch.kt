/*
 * Holds the tags shown, the tags currently selected and the search query text.
 */
package ru.synetix.mobile.view.start.games.tag_search

import ru.synetix.mobile.domain.model.stream.Tag

data class DataTagSearch(
    val tags: List<Tag> = listOf(),
    val selectTags: List<Tag> = listOf(),
    val query: String = ""
)
