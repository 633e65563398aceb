/*
 * Runs searches against the stream and channel repositories and shapes the results for callers.
 * The general search takes one small first page and adds watch progress and closed time to its
 * archive items from cached media containers. Live, archive and channel searches each return a
 * deferred Observable whose captured offset grows by the number of items received, so each new
 * subscription to that Observable requests the next page. Archive pages are enriched the same way,
 * keeping an unchanged item whenever its cache lookup fails.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import ru.synetix.mobile.domain.model.search.ChannelsSearch
import ru.synetix.mobile.domain.model.search.GeneralSearch
import ru.synetix.mobile.domain.model.search.StreamsSearch
import ru.synetix.mobile.domain.model.stream.LiveStatus
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.storage.repository.IChannelRepository
import ru.synetix.mobile.storage.repository.IStreamRepository

/**
 * Интерактор для всех поисков
 */
class SearchInteractor @Inject constructor(
        private val streamRepository: IStreamRepository,
        private val channelRepository: IChannelRepository
) : ISearchInteractor {

    /**
     * Fetches GENERAL_PAGE_SIZE items from offset 0; concatEager runs the cache lookups together
     * but emits them in search order, so the rebuilt archive list keeps its ranking.
     */
    override fun getGeneralSearchResult(query: String): Single<GeneralSearch> {
        return streamRepository.search(query, 0, GENERAL_PAGE_SIZE)
                .flatMap { searchResults ->
                    Single.concatEager(searchResults.archive.mediaContainers.map { mediaContainer ->
                        streamRepository.getCachedMediaContainer(mediaContainer.id)
                                .map {
                                    // Only watchProgress and closedTime come from the cached copy;
                                    // the other fields stay as the search returned them.
                                    mediaContainer.copy(watchProgress = it.watchProgress, closedTime = it.closedTime)
                                }
                                .onErrorReturn { mediaContainer }
                    })
                            .collectInto(arrayListOf<MediaContainer>()) { list, mc ->
                                list.add(mc)
                            }
                            .map { mediaContainers ->
                                searchResults.copy(archive = searchResults.archive.copy(mediaContainers = mediaContainers))
                            }
                }
    }

    override fun getLiveStreams(query: String): Observable<StreamsSearch> {
        var currentOffset = 0
        // defer reads currentOffset at each subscription, so resubscribing pages forward: after a
        // first page of 20, the next request starts at offset 20.
        return Observable.defer {
            streamRepository.findMC(query, LiveStatus.LIVE.serializedName, currentOffset, STREAMS_PAGE_SIZE).toObservable()
        }
                .doOnNext {
                    // An empty page adds nothing, so the next subscription repeats the same
                    // offset.
                    currentOffset += it.mediaContainers.size
                }
    }

    override fun getArchiveStreams(query: String): Observable<StreamsSearch> {
        var currentOffset = 0
        return Observable.defer {
            streamRepository.findMC(query, LiveStatus.ARCHIVE.serializedName, currentOffset, STREAMS_PAGE_SIZE).toObservable()
        }
                .doOnNext {
                    // The offset grows before enrichment, counting raw search results.
                    currentOffset += it.mediaContainers.size
                }
                .flatMap { searchResults ->
                    Observable.concatEager(searchResults.mediaContainers.map { mediaContainer ->
                        streamRepository.getCachedMediaContainer(mediaContainer.id)
                                .map {
                                    mediaContainer.copy(watchProgress = it.watchProgress, closedTime = it.closedTime)
                                }
                                .onErrorReturn { mediaContainer }
                                .toObservable()
                    })
                            .collectInto(arrayListOf<MediaContainer>()) { list, mc ->
                                list.add(mc)
                            }
                            .toObservable()
                            .map { mediaContainers ->
                                searchResults.copy(mediaContainers = mediaContainers)
                            }
                }
    }

    /**
     * Pages through channels with the same offset scheme, CHANNELS_PAGE_SIZE at a time.
     */
    override fun getChannels(query: String): Observable<ChannelsSearch> {
        var currentOffset = 0
        return Observable.defer {
            channelRepository.findChannels(query, currentOffset, CHANNELS_PAGE_SIZE).toObservable()
        }
                .doOnNext {
                    currentOffset += it.channels.size
                }
    }

    companion object {
        private const val GENERAL_PAGE_SIZE = 3
        private const val STREAMS_PAGE_SIZE = 20
        private const val CHANNELS_PAGE_SIZE = 30
    }
}
