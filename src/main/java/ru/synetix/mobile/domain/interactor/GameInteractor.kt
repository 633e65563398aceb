/*
 * Supplies game lists, single games, a game's media containers and search results, drawing on both
 * the game and stream repositories. The game list keeps its paging offset inside the returned
 * Observable, media containers are paged by an offset the caller passes and are decorated with
 * watch info, and popular games come from zipping lookups of a fixed id set.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.domain.model.stream.LiveStatus
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.storage.repository.IGameRepository
import ru.synetix.mobile.storage.repository.IStreamRepository
import ru.synetix.mobile.util.collection.ParsedList
import ru.synetix.mobile.util.decorateWithWatchInfo

class GameInteractor @Inject constructor(
    private val gameRepository: IGameRepository,
    private val streamRepository: IStreamRepository
) : IGameInteractor {

    override fun requestGames(limit: Int): Observable<List<Game>> {
        // The offset belongs to one returned Observable, and defer reads it on each subscription;
        // it grows by each page's size, so with limit 20 resubscribing asks for pages at offsets
        // 0, 20, 40.
        var offset = 0
        return Observable
            .defer { gameRepository.requestGames(limit, offset).toObservable() }
            .doOnNext { offset += it.size }
    }

    override fun requestGame(id: Long): Single<Game> =
        gameRepository.requestGame(id)

    override fun requestGameMediaContainers(
        gameId: Long,
        offset: Int,
        status: LiveStatus,
        sortingType: StreamSortingType
    ): Single<ParsedList<MediaContainer>> =
        streamRepository
            .getGameMediaContainers(gameId, status, offset, DEFAULT_MEDIA_CONTAINERS_PAGE_SIZE, sortingType)
            .decorateWithWatchInfo(streamRepository)

    /**
     * Results follow the set's order (595, 95340, 25), and the zipped Single fails as a whole if
     * any one lookup fails.
     */
    override fun getPopularGames(): Single<List<Game>> =
        trendGamesIds
            .map { requestGame(it) }
            .let { Single.zip(it) { gamesArr -> gamesArr.map { it as Game } } }

    override suspend fun requestGamesByQuery(query: String, offset: Int) : List<Game> =
        gameRepository.requestGamesByQuery(query, DEFAULT_GAMES_PAGE_SIZE, offset)

    companion object {
        const val DEFAULT_GAMES_PAGE_SIZE = 20
        const val DEFAULT_MEDIA_CONTAINERS_PAGE_SIZE = 10
        private val trendGamesIds =
            setOf(595L, 95340L, 25L)
    }
}
