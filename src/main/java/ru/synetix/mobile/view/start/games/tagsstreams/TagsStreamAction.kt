/*
 * Sealed set of actions: open the stream filter with the chosen tags, or ShowErrorSalo carrying a
 * Throwable.
 */
package ru.synetix.mobile.view.start.games.tagsstreams

import ru.synetix.mobile.domain.model.stream.Tag

sealed class TagsStreamAction {
    data class ShowFilterStreamsScreen(val selectedTags: List<Tag>) : TagsStreamAction()
    data class ShowErrorSalo(val error: Throwable): TagsStreamAction()
}
