/*
 * Holds a tag list plus a fromTagsStreamsScreen flag that defaults to false.
 */
package ru.synetix.mobile.view.start.games.tagsstreams

import ru.synetix.mobile.domain.model.stream.Tag

class NewSelectedTags(
    val tags: List<Tag>,
    val fromTagsStreamsScreen: Boolean = false
)
