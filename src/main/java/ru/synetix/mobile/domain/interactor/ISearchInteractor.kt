/*
 * Declares text-query search: one combined result as a Single, plus separate channel, live-stream
 * and archive-stream results as Observables that may emit more than once.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.search.ChannelsSearch
import ru.synetix.mobile.domain.model.search.GeneralSearch
import ru.synetix.mobile.domain.model.search.StreamsSearch

interface ISearchInteractor {

    fun getGeneralSearchResult(query: String): Single<GeneralSearch>

    fun getChannels(query: String): Observable<ChannelsSearch>

    fun getLiveStreams(query: String): Observable<StreamsSearch>

    fun getArchiveStreams(query: String): Observable<StreamsSearch>
}
