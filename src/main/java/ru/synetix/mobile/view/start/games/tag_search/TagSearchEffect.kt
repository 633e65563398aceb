/*
 * Tag search effects: load tags from an offset with optional query text, or signal an error.
 */
package ru.synetix.mobile.view.start.games.tag_search

sealed class TagSearchEffect {
    data class LoadTags(val offset: Int, val text: String?) : TagSearchEffect()
    object MaxTagsError : TagSearchEffect()
    object LoadError : TagSearchEffect()
}
