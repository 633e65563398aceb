/*
 * Models the states of the user's own subscriptions screen: first load, no items, an error, or
 * loaded items. The last three each carry a refreshing flag, so a reload can be shown over the
 * state already on screen.
 */
package ru.synetix.mobile.view.subscription.mysubscriptions

import ru.synetix.mobile.domain.model.subscription.Subscription
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState
import ru.synetix.mobile.view.common.error.ErrorType

sealed class MySubscriptionsState {
    /**
     * Loading carries no data, so one shared object serves every use.
     */
    object Loading : MySubscriptionsState()
    data class Empty(val refreshing: Boolean = false) : MySubscriptionsState()
    data class Error(val errorType: ErrorType, val refreshing: Boolean = false) :
        MySubscriptionsState()

    data class Subscriptions(
        val subscriptions: List<Subscription>,
        val paginationState: PaginationState? = null,
        val refreshing: Boolean = false
    ) : MySubscriptionsState()
}
