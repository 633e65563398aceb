package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Single

import ru.synetix.mobile.domain.model.game.Game

/**
 * Interface that represent game repository actions
 */
interface IGameRepository {
    /**
     * Send request to server to get game by [id]
     * @return game with appropriate [id]
     */
    fun requestGame(id: Long): Single<Game>

    /**
     * Send request to server to get games
     * @return games info
     */
    fun requestGames(limit: Int, offset: Int): Single<List<Game>>

    /**
     * Sends request to server to get games info by query.
     * @return games info by query
     */
    suspend fun requestGamesByQuery(query: String, limit: Int, offset: Int): List<Game>
}
