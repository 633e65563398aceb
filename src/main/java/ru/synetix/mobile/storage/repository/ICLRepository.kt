package ru.synetix.mobile.storage.repository

import ru.synetix.mobile.domain.model.channel.Challenge

interface ICLRepository {
    suspend fun loadChallenges(channelId: Long): List<Challenge>
    suspend fun approveChallenge(challengeId: String): Challenge
    suspend fun completeChallenge(challengeId: String): Challenge
    suspend fun rejectChallenge(challengeId: String): Challenge
    suspend fun acceptChallenge(challengeId: String): Challenge
    /**
     * Declining before start returns nothing, but declining after start returns the updated
     * challenge like the other actions.
     */
    suspend fun declineChallengeBeforeStart(challengeId: String)
    suspend fun declineChallengeAfterStart(challengeId: String): Challenge
}
