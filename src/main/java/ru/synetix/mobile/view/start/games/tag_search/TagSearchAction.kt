/*
 * One-off tag search events: too many selected tags, or a failed load.
 */
package ru.synetix.mobile.view.start.games.tag_search

sealed class TagSearchAction {
    object MaxTagsError : TagSearchAction()
    object LoadError : TagSearchAction()
}
