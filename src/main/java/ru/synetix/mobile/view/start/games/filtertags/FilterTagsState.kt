/*
 * Holds the hint tags, each paired with its selection flag, plus whether a popular-tags result has
 * arrived.
 */
package ru.synetix.mobile.view.start.games.filtertags

import ru.synetix.mobile.domain.model.stream.Tag

data class FilterTagsState(
	val hintTags: List<Pair<Tag, Boolean>> = listOf(),
	val popularTagsLoaded: Boolean = false,
)
