/*
 * Side effects for the tag filter: forwarded actions, or loading popular tags.
 */
package ru.synetix.mobile.view.start.games.filtertags

sealed class FilterTagsEffect {
    class Action(val action: FilterTagsAction) : FilterTagsEffect()
    object LoadPopularTags : FilterTagsEffect()
}
