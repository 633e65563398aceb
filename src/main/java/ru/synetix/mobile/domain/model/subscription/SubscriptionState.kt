/*
 * Ties a channel to its seller id and subscription, either possibly null.
 */
package ru.synetix.mobile.domain.model.subscription

data class SubscriptionState(
    val channelId: Long,
    val channelName: String,
    val sellerId: Long?,
    val subscription: Subscription?,
)
