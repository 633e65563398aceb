/*
 * Declares the stream-content source: lists of media containers filtered by live status, user,
 * tag, channel or game, fetching and saving one container, search, promos, and stream-view
 * records. Paged calls take offset then limit. Some return ParsedList and others a plain List.
 * Every method returns an Rx type except maybeSendAfWatchEvent, addStreamView and
 * removeStreamView, which return nothing.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.ServiceInfo
import ru.synetix.mobile.domain.model.search.GeneralSearch
import ru.synetix.mobile.domain.model.search.StreamsSearch
import ru.synetix.mobile.domain.model.stream.AfStreamWatchPeriod
import ru.synetix.mobile.domain.model.stream.LiveStatus
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.domain.model.stream.StreamView
import ru.synetix.mobile.util.collection.ParsedList

interface IStreamRepository {

    /**
     * The archive listing also filters by a minimum duration in seconds, and it returns a plain
     * List rather than a ParsedList.
     */
    fun getArchiveMediaContainers(offset: Int, limit: Int, minimalDurationSeconds: Int, sortingType: StreamSortingType): Single<List<MediaContainer>>

    fun getLiveMediaContainers(offset: Int, limit: Int, sortingType: StreamSortingType): Single<ParsedList<MediaContainer>>

    fun getOnlineMC(offset: Int, limit: Int): Single<ParsedList<MediaContainer>>

    /**
     * Overload of the paged live listing that selects by user id, with no paging or sorting
     * parameters.
     */
    fun getLiveMediaContainers(userId: Long): Single<List<MediaContainer>>

    fun getCarouselMC(limit: Int): Single<List<MediaContainer>>

    fun getBestMediaContainers(limit: Int, status: LiveStatus): Single<List<MediaContainer>>

    fun getFollowedMediaContainers(followedBy: Long, status: LiveStatus, offset: Int, limit: Int, sortingType: StreamSortingType): Single<ParsedList<MediaContainer>>

    fun getTagsMediaContainers(tagsIds: List<Long>, status: LiveStatus, offset: Int, limit: Int, sortingType: StreamSortingType): Single<ParsedList<MediaContainer>>

    fun getChannelMediaContainers(channelId: Long, status: LiveStatus, offset: Int, limit: Int, sortingType: StreamSortingType): Single<ParsedList<MediaContainer>>

    fun getGameMediaContainers(gameId: Long, status: LiveStatus, offset: Int, limit: Int, sortingType: StreamSortingType): Single<ParsedList<MediaContainer>>

    fun getMediaContainer(id: Long): Single<MediaContainer>

    fun getCachedMediaContainer(id: Long): Single<MediaContainer>

    fun saveMediaContainer(mediaContainer: MediaContainer): Completable

    fun stopMediaContainerExistence(id: Long): Completable

    fun search(searchQuery: String, offset: Int, limit: Int): Single<GeneralSearch>

    /**
     * Unlike search, this takes the status as a raw String rather than a LiveStatus and returns
     * stream-only results.
     */
    fun findMC(query: String, status: String, offset: Int, limit: Int): Single<StreamsSearch>

    fun getPromos(number: Int): Single<List<MediaContainer>>

    fun getRecordsMC(offset: Int, limit: Int): Single<List<MediaContainer>>

    fun notifyPromoOpened(serviceInfo: ServiceInfo): Completable

    /**
     * Returns nothing, so callers can observe neither completion nor errors of this send.
     */
    fun maybeSendAfWatchEvent(period: AfStreamWatchPeriod, mcId: Long)

    /**
     * addStreamView and getNextStreamView work with stream-view records per user id, and
     * removeStreamView deletes one record by its id. These three are plain calls, while
     * getNextStreamView and sendStreamView return Rx types.
     */
    fun addStreamView(userId: Long, date: String)

    fun removeStreamView(id: Long)

    fun getNextStreamView(userId: Long) : Single<StreamView>

    fun sendStreamView(streamId: Long, date: String) : Completable
}
