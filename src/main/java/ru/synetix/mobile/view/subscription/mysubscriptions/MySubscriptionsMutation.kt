/*
 * Lists the inputs that drive the my-subscriptions screen: start, a loaded or failed page, pull
 * refresh, an item tap, and a paging request or retry. The payload cases carry the page, the error
 * or the tapped subscription.
 */
package ru.synetix.mobile.view.subscription.mysubscriptions

import ru.synetix.mobile.domain.model.subscription.Subscription

sealed class MySubscriptionsMutation {

    object Init : MySubscriptionsMutation()

    data class SubscriptionsPageLoaded(val subscriptions: List<Subscription>) : MySubscriptionsMutation()

    data class SubscriptionsPageError(val error: Throwable) : MySubscriptionsMutation()

    object Refresh : MySubscriptionsMutation()

    data class SubscriptionClick(val subscription: Subscription) : MySubscriptionsMutation()

    object NextPageRequired : MySubscriptionsMutation()

    object PagingRetryClick : MySubscriptionsMutation()
}
