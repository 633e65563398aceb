package ru.synetix.mobile.view.start.search.stream.live

import ru.synetix.mobile.view.start.search.stream.SearchMediaContainerPreviewInfo

/**
 * Информация о результатах поиска стримов
 */
data class LiveSearchResultsInfo(
        val count: Int,
        val mediaContainers: List<SearchMediaContainerPreviewInfo>
)
