/*
 * Records in memory which follower ids each channel id has received a subscription from, while the
 * app runs, and answers whether a given pair is recorded.
 */
package ru.synetix.mobile.storage.service

import javax.inject.Inject

/**
 * Простой стор, который хранит в себе подписки, полученные в данный момент работы приложения
 */
class ReceivedSubscriptionStorage @Inject constructor() {

    /**
     * Each channel id maps to a set of follower ids, so adding the same pair twice stores it once.
     */
    private val channelIdToFollowersIds = mutableMapOf<Long, MutableSet<Long>>()

    fun isSubscriptionReceived(channelId: Long, followerId: Long): Boolean {
        // A channel with no recorded subscriptions yields false rather than null.
        return channelIdToFollowersIds[channelId]?.contains(followerId) ?: false
    }

    fun addSubscription(channelId: Long, followerId: Long) {
        // The first follower for a channel creates that channel's set; later followers are added
        // to the existing set.
        channelIdToFollowersIds[channelId]
            ?.also { it.add(followerId) }
            ?: run {
                channelIdToFollowersIds[channelId] = mutableSetOf(followerId)
            }
    }
}
