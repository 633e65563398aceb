/*
 * Holds the total number of archive search hits alongside the preview items.
 */
package ru.synetix.mobile.view.start.search.stream.archive

data class ArchiveSearchResultsInfo(
    val count: Int,
    val streams: List<SearchArchiveMediaContainerPreviewInfo>
)
