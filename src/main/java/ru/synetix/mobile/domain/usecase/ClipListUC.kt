/*
 * Pages a channel's clips for the shared video container list and maps each clip to a UI model.
 * The offset counts the clips received so far. A fromBeginning request fetches from zero and
 * restarts the count, and later requests continue from it.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.storage.repository.IClipRepository
import ru.synetix.mobile.util.collection.ListPage
import ru.synetix.mobile.util.collection.map
import ru.synetix.mobile.util.collection.toListPage
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.view.clip.UiClip
import ru.synetix.mobile.view.start.home.VideoContainer

private typealias VideoContainerListPage = ListPage<VideoContainer>

class ClipListUC(
    clipRepository: IClipRepository,
    channelId: Long
) : VideoContainerListUC<IClipRepository>(clipRepository, channelId) {

    @Volatile
    var offset: Int = 0

    override fun getVideoContainers(
        fromBeginning: Boolean,
        sortingType: StreamSortingType
    ): Single<VideoContainerListPage> {
        return repository.getClips(
            channelId = channelId,
            offset = if (fromBeginning) 0 else offset,
            limit = PAGE_SIZE
        )
            .observeOn(mainThread())
            .doOnSuccess { serverResponse ->
                offset = if (fromBeginning) serverResponse.receivedSize
                else offset + serverResponse.receivedSize
            }
            .map { serverResponse ->
                serverResponse.toListPage(PAGE_SIZE)
                    .map { clip -> UiClip.fromClip(clip) }
            }
    }

    // After a successful delete the offset drops by one. With 40 clips loaded, the next page is
    // then requested from 39, which matches the list without the removed clip.
    override fun deleteVideoContainer(container: VideoContainer): Completable {
        return repository.deleteClip(container.id)
            .observeOn(mainThread())
            .doOnComplete { offset -= 1 }
    }
}
