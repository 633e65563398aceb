/*
 * Holds a stream result count alongside its media container list.
 */
package ru.synetix.mobile.domain.model.search

import ru.synetix.mobile.domain.model.stream.MediaContainer

data class StreamsSearch(
    val count: Int,
    val mediaContainers: List<MediaContainer>
)
