/*
 * Effects for the my-subscriptions screen: loading subscriptions, with a flag for starting from
 * the beginning, plus the same error and channel-opening cases as the actions.
 */
package ru.synetix.mobile.view.subscription.mysubscriptions

import ru.synetix.mobile.view.common.error.ErrorType

sealed class MySubscriptionsEffect {
    data class LoadSubscriptions(val fromBeginning: Boolean) : MySubscriptionsEffect()

    data class ShowErrorSalo(val errorType: ErrorType) : MySubscriptionsEffect()
    data class OpenChannelScreen(val channelId: Long) : MySubscriptionsEffect()
}
