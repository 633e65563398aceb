/*
 * Declares game domain operations. Lookups and listings return RxJava Single or Observable, while
 * query search is a suspend function that must run in a coroutine.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.domain.model.stream.LiveStatus
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.util.collection.ParsedList

interface IGameInteractor {

    fun getPopularGames(): Single<List<Game>>

    fun requestGame(id: Long): Single<Game>

    /**
     * Limit defaults to 20 when omitted, and as an Observable this may emit several lists over
     * time.
     */
    fun requestGames(limit: Int = 20): Observable<List<Game>>

    fun requestGameMediaContainers(
        gameId: Long,
        offset: Int,
        status: LiveStatus,
        sortingType: StreamSortingType
    ): Single<ParsedList<MediaContainer>>

    suspend fun requestGamesByQuery(query: String, offset: Int): List<Game>
}
