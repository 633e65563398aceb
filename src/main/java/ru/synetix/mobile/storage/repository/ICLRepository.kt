package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.channel.Challenge

interface ICLRepository {
    suspend fun loadChallenges(channelId: Long): List<Challenge>
    suspend fun approveChallenge(challengeId: String): Challenge?
    suspend fun completeChallenge(challengeId: String): Challenge?
    suspend fun rejectChallenge(challengeId: String): Challenge?
    suspend fun acceptChallenge(challengeId: String): Challenge?
    /**
     * Declining before start returns nothing, but declining after start returns the updated
     * challenge like the other actions.
     */
    suspend fun declineChallengeBeforeStart(challengeId: String)
    suspend fun declineChallengeAfterStart(challengeId: String): Challenge?

    /**
     * Rx form of declineChallengeBeforeStart, for callers outside a coroutine.
     */
    fun declineChallenge(challengeId: String): Completable

    /**
     * Emits true when the channel's challenges can be loaded; a failed load fails the Single.
     */
    fun checkChallengesEnabledById(channelId: Long): Single<Boolean>
}
