/*
 * Inputs to the tag-search presenter's reducer: the starting selection, query text, page requests,
 * load outcomes and tag clicks.
 */
package ru.synetix.mobile.view.start.games.tag_search

import ru.synetix.mobile.domain.model.stream.Tag

sealed class TagSearchMutation {
    data class Init(val selectedTags: List<Tag>) : TagSearchMutation()
    data class SearchText(val text: String) : TagSearchMutation()
    object NeedMoreTags : TagSearchMutation()
    data class TagLoadError(val error: Throwable, val fromBeginning: Boolean) : TagSearchMutation()
    /**
     * The presenter sets fromBeginning for offset 0 and withText for a non-blank query, and text
     * holds that query.
     */
    data class TagLoadSuccess(
        val data: List<Tag>,
        val fromBeginning: Boolean,
        val withText: Boolean,
        val text: String
    ) : TagSearchMutation()

    data class OnClickTag(val tag: Tag) : TagSearchMutation()
}
