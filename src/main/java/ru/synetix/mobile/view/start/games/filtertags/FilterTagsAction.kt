/*
 * Closed set of actions for the tag filter, holding one object, ShowTooManySelectedTagsSalo.
 */
package ru.synetix.mobile.view.start.games.filtertags

sealed class FilterTagsAction{

    object ShowTooManySelectedTagsSalo : FilterTagsAction()

}
