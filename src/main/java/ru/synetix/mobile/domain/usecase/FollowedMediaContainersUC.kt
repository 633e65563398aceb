/*
 * Pages through the current user's followed media containers, live ones first and then archived
 * ones, and maps each page to UI items. Each execute call fetches one page at the stored offset
 * with the sorting type of the current phase. It then advances the offset or switches the phase.
 * The offset and phase are plain fields updated inside the returned Single, so each call should
 * subscribe only after the previous one has finished. reset and resetArchive restart the paging.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.stream.LiveStatus
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.storage.repository.ICurrentUserRepository
import ru.synetix.mobile.storage.repository.IStreamRepository
import ru.synetix.mobile.util.collection.ListPage
import ru.synetix.mobile.util.collection.map
import ru.synetix.mobile.util.decorateWithWatchInfo
import ru.synetix.mobile.view.start.home.HomeStartMapper
import ru.synetix.mobile.view.start.home.UiMediaContainer

class FollowedMediaContainersUC(
    private val pageSize: Int,
    private val streamRepository: IStreamRepository,
    private val currentUserRepository: ICurrentUserRepository,
) : UseCase<Single<ListPage<UiMediaContainer>>> {

    private var offset = 0
    private var profileId: Long? = null
    var liveSortingType: StreamSortingType = StreamSortingType.POPULAR
    var archiveSortingType: StreamSortingType = StreamSortingType.DATE
    private var liveStatus = LiveStatus.LIVE

    override fun execute(): Single<ListPage<UiMediaContainer>> {
        val getProfileId = (profileId?.let { Single.just(it) }
            ?: currentUserRepository.getProfileId())
        return getProfileId.flatMap { profileId ->
            val sortingType =
                if (liveStatus == LiveStatus.LIVE) liveSortingType else archiveSortingType
            streamRepository.getFollowedMediaContainers(
                profileId,
                liveStatus,
                offset,
                pageSize,
                sortingType
            )
        }
            .decorateWithWatchInfo(streamRepository)
            .map { suggestions ->
                when {
                    // A full page means more items may follow. For example, with pageSize 20 and
                    // receivedSize 20, the offset moves from 40 to 60 and the page is reported as
                    // not last.
                    suggestions.receivedSize >= pageSize -> {
                        offset += suggestions.receivedSize
                        ListPage(suggestions.list, false)
                    }
                    // A short live page ends the live phase. The offset resets to 0 so the next
                    // call starts the archive from its beginning, and this page is still not
                    // marked last.
                    liveStatus == LiveStatus.LIVE -> {
                        liveStatus = LiveStatus.ARCHIVE
                        offset = 0
                        ListPage(suggestions.list, false)
                    }
                    else -> {
                        // A short archive page is the end of the list, so it is marked last and
                        // the offset stays where it is.
                        ListPage(suggestions.list, true)
                    }
                }
            }
            .map { list ->
                list.map(HomeStartMapper::getUiMediaContainer)
            }
    }

    fun reset() {
        offset = 0
        liveStatus = LiveStatus.LIVE
    }

    /**
     * Skips the live phase and restarts paging at the first archived item.
     */
    fun resetArchive() {
        offset = 0
        liveStatus = LiveStatus.ARCHIVE
    }
}
