package ru.synetix.mobile.view.stream

import ru.synetix.mobile.domain.model.stream.MediaContainer

internal object MergeMediaContainers : (MediaContainer, MediaContainer) -> MediaContainer {
    // Keeps the base container but carries over the watch progress and closed time.
    override fun invoke(progress: MediaContainer, base: MediaContainer): MediaContainer {
        // Argument order matters because the second argument supplies every other field, so
        // swapping the inputs loses the progress.
        return base.copy(
            watchProgress = progress.watchProgress,
            closedTime = progress.closedTime
        )
    }
}
