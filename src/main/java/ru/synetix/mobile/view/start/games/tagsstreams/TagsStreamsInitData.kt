/*
 * Holds only the list of tags that is given as this screen's starting input.
 */
package ru.synetix.mobile.view.start.games.tagsstreams

import ru.synetix.mobile.domain.model.stream.Tag

data class TagsStreamsInitData(
    val tags: List<Tag>
)
