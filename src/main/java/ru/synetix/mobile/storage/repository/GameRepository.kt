/*
 * Fetches games from the server and converts each DTO to the domain Game with GameStorageMapper.
 * The two Rx methods run on the I/O scheduler and map before applying NetworkErrorTransformer, so
 * mapping failures pass through the transformer too. The search method is a suspend call that runs
 * both request and mapping inside catchStorageError.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.storage.mapper.GameStorageMapper
import ru.synetix.mobile.storage.service.network.INetworkManager
import ru.synetix.mobile.storage.service.network.transformers.NetworkErrorTransformer
import ru.synetix.mobile.util.catchStorageError
import ru.synetix.mobile.util.ioThread

class GameRepository @Inject constructor(
    private val networkManager: INetworkManager
) : IGameRepository {

    /**
     * limit and offset go to the server unchanged; an empty result list maps to an empty list.
     */
    override fun requestGames(limit: Int, offset: Int): Single<List<Game>> {
        return networkManager.requestGames(limit, offset)
            .subscribeOn(ioThread())
            .map { response ->
                response.result.map { dto ->
                    GameStorageMapper.getGame(dto)
                }
            }
            .compose(NetworkErrorTransformer())
    }

    override fun requestGame(id: Long): Single<Game> {
        return networkManager.requestGame(id)
            .subscribeOn(ioThread())
            .map {
                GameStorageMapper.getGame(it.result)
            }
            .compose(NetworkErrorTransformer())
    }

    override suspend fun requestGamesByQuery(query: String, limit: Int, offset: Int): List<Game> {
        return catchStorageError {
            // Search results arrive nested under result.rows, unlike requestGames where result is
            // the list itself.
            networkManager.requestGamesByQueryAsync(query, limit, offset).result.rows
                .map { dto -> GameStorageMapper.getGame(dto) }
        }
    }
}
