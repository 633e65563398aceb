/*
 * Models the subscribers screen as one of four sealed states, so consumers can branch exhaustively
 * on loading, empty, error or a loaded list of subscriptions.
 */
package ru.synetix.mobile.view.subscription.subscribers

import ru.synetix.mobile.domain.model.subscription.Subscription
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState
import ru.synetix.mobile.view.common.error.ErrorType

sealed class SubscribersState {

    /**
     * Every field here is optional, so a loading state can keep a previous list or error while new
     * data loads; the other states require isCurrentChannel.
     */
    data class Loading(
            val isCurrentChannel: Boolean? = null,
            val subscribers: List<Subscription>? = null,
            val error: Throwable? = null
    ) : SubscribersState()

    data class Empty(
            val isCurrentChannel: Boolean,
            val refreshing: Boolean = false
    ) : SubscribersState()

    data class Error(
            val isCurrentChannel: Boolean,
            val errorType: ErrorType,
            val refreshing: Boolean = false
    ) : SubscribersState()

    data class Subscribers(
            val isCurrentChannel: Boolean,
            val paginationState: PaginationState? = null,
            val refreshing: Boolean = false,
            val subscribers: List<Subscription>
    ) : SubscribersState()
}
