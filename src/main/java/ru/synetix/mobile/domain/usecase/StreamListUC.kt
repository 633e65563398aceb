/*
 * Loads a channel's streams page by page for the UI. The first page puts at most one live stream
 * in front of the first page of archived streams, and later pages fetch only further archived
 * streams. The position in the archive is kept in `offset`. It is set by each first-page load,
 * advanced by each further page and lowered by one on each delete, so `getVideoContainers(true,
 * …)` must run before any `false` call. Every page is mapped to UI containers through
 * HomeStartMapper.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.stream.LiveStatus
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.storage.repository.IStreamRepository
import ru.synetix.mobile.util.collection.ListPage
import ru.synetix.mobile.util.collection.map
import ru.synetix.mobile.util.collection.toListPage
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.view.start.home.HomeStartMapper
import ru.synetix.mobile.view.start.home.VideoContainer

class StreamListUC(
    streamRepository: IStreamRepository,
    channelId: Long
) : VideoContainerListUC<IStreamRepository>(streamRepository, channelId) {

    /**
     * Counts the archived items received so far; the live item is not included. It is written only
     * in callbacks that run after observeOn(mainThread()).
     */
    @Volatile
    var offset = 0

    override fun getVideoContainers(fromBeginning: Boolean, sortingType: StreamSortingType): Single<ListPage<VideoContainer>> {
        return when (fromBeginning) {
            true -> loadFromBeginning(sortingType)
            false -> loadMore(sortingType)
        }.map { page -> page.map { HomeStartMapper.getUiMediaContainer(it) } }
    }

    /**
     * The offset drops by one only after the repository call completes, so the next loadMore
     * starts one position earlier in the list, which now has one item fewer.
     */
    override fun deleteVideoContainer(container: VideoContainer): Completable {
        return repository.stopMediaContainerExistence(container.id)
                .observeOn(mainThread())
                .doOnComplete { offset-- }
    }

    /**
     * The live query ignores the caller's sortingType and asks for one POPULAR item.
     */
    private fun loadFromBeginning(sortingType: StreamSortingType): Single<ListPage<MediaContainer>> {
        val liveSource = repository.getChannelMediaContainers(
                channelId = channelId,
                status = LiveStatus.LIVE,
                offset = 0,
                limit = 1,
                sortingType = StreamSortingType.POPULAR
        )

        val archiveSource = repository.getChannelMediaContainers(
                channelId = channelId,
                status = LiveStatus.ARCHIVE,
                offset = 0,
                limit = PAGE_SIZE,
                sortingType = sortingType
        )
                .observeOn(mainThread())
                .doOnSuccess { parsedList -> offset = parsedList.receivedSize }
                .map { parsedList -> parsedList.toListPage(PAGE_SIZE) }

        // zip waits for both sources, and a failure in either fails the page. Only the archive
        // decides listEnded. For example, one live item plus PAGE_SIZE archived items gives
        // PAGE_SIZE + 1 elements, while offset becomes only the archive's receivedSize.
        return Single.zip(
                liveSource,
                archiveSource,
                { live, archive -> ListPage(live.list + archive.elements, archive.listEnded) }
        )
    }

    /**
     * The offset is read when this method is called, not when the returned Single is subscribed.
     */
    private fun loadMore(sortingType: StreamSortingType): Single<ListPage<MediaContainer>> {
        return repository.getChannelMediaContainers(
                channelId = channelId,
                status = LiveStatus.ARCHIVE,
                offset = offset,
                limit = PAGE_SIZE,
                sortingType = sortingType
        )
                .observeOn(mainThread())
                .doOnSuccess { parsedList -> offset += parsedList.receivedSize }
                .map { parsedList -> parsedList.toListPage(PAGE_SIZE) }
    }
}
