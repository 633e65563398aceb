/*
 * Defines a closed set of mutation values: some carry loaded data, an error or a clicked id, while
 * init, refresh, next-page and retry are argument-free singletons.
 */
package ru.synetix.mobile.view.subscription.subscribers

import ru.synetix.mobile.domain.model.subscription.Subscription

/**
 * Being sealed, a when over these mutations can be exhaustive without an else branch.
 */
sealed class SubscribersMutation {
    object Init : SubscribersMutation()

    data class IsCurrentChannelLoaded(
        val isCurrentChannel: Boolean
    ) : SubscribersMutation()

    data class SubscribersPageLoaded(
        val subscribers: List<Subscription>
    ) : SubscribersMutation()

    data class SubscribersPageError(
        val error: Throwable
    ) : SubscribersMutation()

    object Refresh : SubscribersMutation()

    data class SubscriberClick(
        val subscriberId: Long
    ) : SubscribersMutation()

    object NextPageRequired : SubscribersMutation()

    object PagingRetryClick : SubscribersMutation()
}
