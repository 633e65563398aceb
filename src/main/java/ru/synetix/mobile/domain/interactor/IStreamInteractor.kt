/*
 * Declares media-container operations. Live and archive listings are Observables started from an
 * offset, one-shot lookups are Single, and actions with no result value are Completable.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.ServiceInfo
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.util.collection.ListPage

interface IStreamInteractor {

    /**
     * Live listing emits ListPage values from startOffset, while the archive listing below emits
     * plain lists.
     */
    fun getLiveMediaContainers(
        startOffset: Int,
        sortingType: StreamSortingType
    ): Observable<ListPage<MediaContainer>>

    fun getArchiveMediaContainers(
        startOffSet: Int,
        sortingType: StreamSortingType
    ): Observable<List<MediaContainer>>

    /**
     * Unlike the listings, this takes a count limit instead of an offset and returns one list.
     */
    fun getBestMediaContainers(limit: Int): Single<List<MediaContainer>>

    fun getTypeFormUrl(mediaContainerId: Long): Single<String>

    fun getMediaContainerFromNetwork(id: Long): Single<MediaContainer>

    fun getPromos(): Single<List<MediaContainer>>

    fun notifyPromoOpened(serviceInfo: ServiceInfo): Completable

    fun stopMediaContainerExistence(id: Long): Completable
}
