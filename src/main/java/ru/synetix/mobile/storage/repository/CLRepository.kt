/*
 * Wraps the network manager's challenge requests: each suspend method runs one request inside
 * catchStorageError and maps the response's result through CLStorageMapper.getChallenge. Two Rx
 * methods bridge to these suspend methods with runBlocking, which holds an io thread until the
 * call finishes. checkChallengesEnabledById maps any completed load to true, so it emits true even
 * when no challenges come back and can never emit false.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.storage.service.network.INetworkManager
import ru.synetix.mobile.util.catchStorageError
import ru.synetix.mobile.util.ioThread

class CLRepository @Inject constructor(private val networkManager: INetworkManager): ICLRepository {

    /**
     * mapNotNull drops every entry the mapper turns into null, so the list can be shorter than the
     * server's, and an empty result yields an empty list.
     */
    override suspend fun loadChallenges(channelId: Long): List<Challenge> {
        return catchStorageError {
            networkManager.getChallengesAsync(channelId)
                .result
                .mapNotNull { CLStorageMapper.getChallenge(it) }
        }
    }

    /**
     * Returns null when the mapper cannot build a Challenge from the response; completeChallenge,
     * declineChallengeAfterStart, approveChallenge and rejectChallenge follow the same pattern.
     */
    override suspend fun acceptChallenge(challengeId: String) : Challenge? {
        return catchStorageError {
            networkManager.acceptChallengeAsync(challengeId)
                .result
                .let { CLStorageMapper.getChallenge(it) }
        }
    }

    /**
     * Only the request's completion matters here, because its response is discarded.
     */
    override suspend fun declineChallengeBeforeStart(challengeId: String) {
        catchStorageError {
            networkManager.declineChallengeBeforeStartAsync(challengeId)
        }
    }

    /**
     * Same request as declineChallengeBeforeStart (PATCH .../decline), run on the io thread.
     */
    override fun declineChallenge(challengeId: String): Completable =
        Completable.fromAction { runBlocking { declineChallengeBeforeStart(challengeId) } }
            .subscribeOn(ioThread())

    /**
     * Loads the channel's challenges (GET api/challenges/{channel_id}); a successful load means
     * challenges are available for the channel.
     */
    override fun checkChallengesEnabledById(channelId: Long): Single<Boolean> =
        Single.fromCallable { runBlocking { loadChallenges(channelId) }.let { true } }
            .subscribeOn(ioThread())

    override suspend fun completeChallenge(challengeId: String) : Challenge? {
        return catchStorageError {
            networkManager.completeChallengeAsync(challengeId)
                .result
                .let { CLStorageMapper.getChallenge(it) }
        }
    }

    /**
     * Unlike declineChallengeBeforeStart, ending a challenge that has already started returns the
     * updated challenge.
     */
    override suspend fun declineChallengeAfterStart(challengeId: String): Challenge? {
        return catchStorageError {
            networkManager.declineChallengeAfterStartAsync(challengeId)
                .result
                .let { CLStorageMapper.getChallenge(it) }
        }
    }

    override suspend fun approveChallenge(challengeId: String): Challenge? {
        return catchStorageError {
            networkManager.approveChallengeAsync(challengeId)
                .result
                .let { CLStorageMapper.getChallenge(it) }
        }
    }

    override suspend fun rejectChallenge(challengeId: String): Challenge? {
        return catchStorageError {
            networkManager.rejectChallengeAsync(challengeId)
                .result
                .let { CLStorageMapper.getChallenge(it) }
        }
    }
}
