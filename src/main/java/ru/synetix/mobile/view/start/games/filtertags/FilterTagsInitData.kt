/*
 * Carries the tags already selected when the tag filter presenter starts.
 */
package ru.synetix.mobile.view.start.games.filtertags

import ru.synetix.mobile.domain.model.stream.Tag

class FilterTagsInitData(val selectedTags: List<Tag>)
