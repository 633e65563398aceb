/*
 * Drives a paged list of streams filtered by the selected tags, showing live streams first and
 * then the archive. The reducer `update` turns each mutation into a new state plus optional
 * effects, and `effect` runs those effects. A `LoadStreams` effect queries the repository and
 * feeds the result back as a page-result mutation, which closes the loop. Offsets come from the
 * received counts kept in state. `streamDisposable` keeps at most one request tracked at a time.
 */
package ru.synetix.mobile.view.start.games.tagsstreams

import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.model.stream.LiveStatus
import ru.synetix.mobile.storage.repository.IStreamRepository
import ru.synetix.mobile.util.collection.ParsedList
import ru.synetix.mobile.util.collection.map
import ru.synetix.mobile.util.control.elseNull
import ru.synetix.mobile.util.extension.isNetworkNotAvailable
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.oneOf
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.util.types.right
import ru.synetix.mobile.view.StatePresenter
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState
import ru.synetix.mobile.view.start.home.HomeStartMapper
import ru.synetix.mobile.view.start.home.UiMediaContainer

class TagsStreamsPresenter :
    StatePresenter<TagsStreamsState, TagsStreamsMutation, TagsStreamAction, TagsStreamsEffect, TagsStreamsInitData>(TagsStreamsState()) {

    companion object {
        /**
         * A page that returns fewer items than this marks the end of its status; for example, 6
         * received items means the list for that status has ended.
         */
        private const val STREAM_PAGE_SIZE = 10
    }

    /**
     * Disposed before each new load, so a late response from a superseded request is not delivered
     * as a mutation.
     */
    private var streamDisposable: Disposable? = null

    @Inject
    lateinit var streamRepository: IStreamRepository

    init {
        // Injection runs at construction, so `streamRepository` is set before any effect can use
        // it.
        App.repositoryComponent.inject(this)
    }

    override fun initialize(data: TagsStreamsInitData) {
        mutation(TagsStreamsMutation.Init(data.tags))
    }

    /**
     * Returns the next state and the effects to run. A null list means there is nothing to do.
     */
    override fun update(state: TagsStreamsState, mutation: TagsStreamsMutation): Pair<TagsStreamsState, List<TagsStreamsEffect>?> =
        when (mutation) {
            is TagsStreamsMutation.FilterBtnClicked -> Pair(state, list(TagsStreamsEffect.Action(TagsStreamAction.ShowFilterStreamsScreen(state.selectedTags))))

            is TagsStreamsMutation.Init -> Pair(TagsStreamsState(selectedTags = mutation.selectedTags),
                list(TagsStreamsEffect.LoadStreams(LiveStatus.LIVE, state.liveSortingType, mutation.selectedTags, 0)))

            is TagsStreamsMutation.Refresh -> {
                // A null `newSelectedTags` keeps the current tags. The reload always restarts from
                // live streams at offset 0 and clears pagination.
                val selectedTags = mutation.newSelectedTags ?: state.selectedTags
                Pair(state.copy(refreshing = true, paginationState = null, selectedTags = selectedTags),
                    list(TagsStreamsEffect.LoadStreams(LiveStatus.LIVE, state.liveSortingType, selectedTags, 0)))
            }

            is TagsStreamsMutation.SortingTypeChanged -> Pair(
                state.copy(
                    refreshing = true,
                    liveSortingType = if (mutation.liveStatus == LiveStatus.LIVE) mutation.sortingType else state.liveSortingType,
                    archiveSortingType = if (mutation.liveStatus == LiveStatus.ARCHIVE) mutation.sortingType else state.archiveSortingType,
                    paginationState = null
                ),
                list(TagsStreamsEffect.LoadStreams(mutation.liveStatus, mutation.sortingType, state.selectedTags, 0))
            )

            is TagsStreamsMutation.NextPageRequired -> {
                // Paging runs only when no full reload or placeholder load is in progress and
                // pagination is idle or failed on the network. LOADING, END and UNHANDLED_ERROR
                // all block it, so only a network failure can be retried by scrolling.
                if (!state.refreshing && !state.placeholders && state.paginationState.oneOf(null, PaginationState.NETWORK_ERROR)) {
                    // Live streams are paged first, then the archive. The offset is the number of
                    // items received before filtering, so after 20 received live items the next request starts at 20.
                    val status = if (!state.liveEnded) LiveStatus.LIVE else LiveStatus.ARCHIVE
                    Pair(state.copy(paginationState = PaginationState.LOADING),
                        list(TagsStreamsEffect.LoadStreams(
                            status,
                            if (status == LiveStatus.LIVE) state.liveSortingType else state.archiveSortingType,
                            state.selectedTags,
                            if (status == LiveStatus.LIVE) state.receivedLiveCount else state.receivedArchiveCount
                        )))
                } else Pair(state, null)
            }

            is TagsStreamsMutation.LiveStreamPageResult ->
                mutation.result.fold({
                    // Placeholder or refresh loads replace the list; otherwise the page is
                    // appended. `distinctBy` keeps the first item for each id, so overlapping
                    // pages don't duplicate.
                    val newList = (if (state.placeholders || state.refreshing) it.list else state.live + it.list).distinctBy { it.id }
                    // Counts use the unfiltered `receivedSize`. For example, 10 received with 8
                    // live kept advances the offset by 10, not 8.
                    val receivedCount = if (state.placeholders || state.refreshing) it.receivedSize else state.receivedLiveCount + it.receivedSize
                    // With a page size of 10, a page of 9 items ends the live list, while a page
                    // of 10 does not, even if the next page turns out to be empty.
                    val isEnd = it.receivedSize < STREAM_PAGE_SIZE
                    // Every successful live page clears the archive and its count. When live has
                    // ended, pagination shows LOADING because the archive request is issued
                    // immediately.
                    Pair(
                        state.copy(
                            placeholders = false,
                            refreshing = false,
                            error = null,
                            live = newList,
                            receivedLiveCount = receivedCount,
                            liveEnded = isEnd,
                            archive = emptyList(),
                            receivedArchiveCount = 0,
                            paginationState = elseNull(isEnd) { PaginationState.LOADING }
                        ),
                        // Once the live streams run out, start loading the archive
                        elseNull(isEnd) {
                            // The archive always starts at offset 0 with its own sorting type and
                            // the current tags.
                            list(TagsStreamsEffect.LoadStreams(LiveStatus.ARCHIVE, state.archiveSortingType, state.selectedTags, 0))
                        }
                    )
                }, {
                    // A failure during the placeholder load is stored as a full-screen error. A
                    // failed refresh keeps the old list and emits an error action. A failed next
                    // page sets a pagination error, where NETWORK_ERROR allows a retry.
                    if (state.placeholders) Pair(state.copy(refreshing = false, error = it), null)
                    else if (state.refreshing) Pair(state.copy(refreshing = false), list(TagsStreamsEffect.Action(TagsStreamAction.ShowErrorSalo(it))))
                    else Pair(state.copy(paginationState = if (it.isNetworkNotAvailable()) PaginationState.NETWORK_ERROR
                        else PaginationState.UNHANDLED_ERROR), null)
                })

            is TagsStreamsMutation.ArchiveStreamPageResult ->
                mutation.result.fold({
                    // Only `refreshing` triggers a replacement here, for example after an archive
                    // sorting change; otherwise archive pages append to the list.
                    val newList = (if (state.refreshing) it.list else state.archive + it.list).distinctBy { it.id }
                    val receivedCount = if (state.refreshing) it.receivedSize else state.receivedArchiveCount + it.receivedSize
                    val isEnd = it.receivedSize < STREAM_PAGE_SIZE
                    // Pagination becomes END on a short page, or null so the next page can be
                    // requested.
                    Pair(
                        state.copy(
                            placeholders = false,
                            refreshing = false,
                            error = null,
                            archive = newList,
                            receivedArchiveCount = receivedCount,
                            paginationState = if (isEnd) PaginationState.END else null
                        ),
                        null
                    )
                }, {
                    // Archive failures are handled the same way as live failures.
                    if (state.placeholders) Pair(state.copy(refreshing = false, error = it), null)
                    else if (state.refreshing) Pair(state.copy(refreshing = false), list(TagsStreamsEffect.Action(TagsStreamAction.ShowErrorSalo(it))))
                    else Pair(state.copy(paginationState = if (it.isNetworkNotAvailable()) PaginationState.NETWORK_ERROR
                        else PaginationState.UNHANDLED_ERROR), null)
                })
        }

    override fun effect(effect: TagsStreamsEffect) {
        when (effect) {
            is TagsStreamsEffect.LoadStreams -> {
                // Cancels any previous request before starting a new one.
                streamDisposable?.dispose()
                streamDisposable = streamRepository.getTagsMediaContainers(effect.tags.map { it.id },
                    effect.liveStatus,
                    effect.offset,
                    STREAM_PAGE_SIZE,
                    effect.sortingType)
                    .map { it.map { HomeStartMapper.getUiMediaContainer(it) } }
                    .map {
                        // Keeps only the container type matching the requested status, but carries
                        // the repository's `receivedSize` through unchanged.
                        if (effect.liveStatus == LiveStatus.LIVE)
                            TagsStreamsMutation.LiveStreamPageResult(left(ParsedList(it.list.filterIsInstance<UiMediaContainer.Live>(), it.receivedSize)))
                        else TagsStreamsMutation.ArchiveStreamPageResult(left(ParsedList(it.list.filterIsInstance<UiMediaContainer.Archive>(), it.receivedSize)))
                    }
                    .onErrorReturn {
                        // Errors become the right-hand value of a result mutation, so a failure
                        // reaches `update` instead of ending the stream.
                        if (effect.liveStatus == LiveStatus.LIVE) TagsStreamsMutation.LiveStreamPageResult(right(it))
                        else TagsStreamsMutation.ArchiveStreamPageResult(right(it))
                    }
                    .execute { mutation(it) }
            }

            is TagsStreamsEffect.Action -> action(effect.action)
        }
    }
}
