/*
 * Base for use cases that page through one channel's video containers and delete them, using a
 * repository of any type. Subclasses supply both operations, and they share PAGE_SIZE of 10.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.util.collection.ListPage
import ru.synetix.mobile.view.start.home.VideoContainer

abstract class VideoContainerListUC<Repository>(
    protected val repository: Repository,
    protected val channelId: Long,
) {

    /**
     * Callers that omit the sort get POPULAR.
     */
    abstract fun getVideoContainers(fromBeginning: Boolean, sortingType: StreamSortingType = StreamSortingType.POPULAR): Single<ListPage<VideoContainer>>

    abstract fun deleteVideoContainer(container: VideoContainer): Completable

    companion object {

        @JvmStatic
        protected val PAGE_SIZE = 10
    }
}
