/*
 * Events that change tag filter state: the initial selection, popular tags arriving, and one tag
 * toggled on or off.
 */
package ru.synetix.mobile.view.start.games.filtertags

import ru.synetix.mobile.domain.model.stream.Tag

sealed class FilterTagsMutation {
    class Init(val selectedTags: List<Tag>) : FilterTagsMutation()
    class PopularTagsLoaded(val tags: List<Tag>) : FilterTagsMutation()
    class TagSelectionChanged(val tag: Tag, val selected: Boolean) : FilterTagsMutation()
}
