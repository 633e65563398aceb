/*
 * One-off actions for the my-subscriptions screen: show an error of a given type, or open a
 * channel by its id.
 */
package ru.synetix.mobile.view.subscription.mysubscriptions

import ru.synetix.mobile.view.common.error.ErrorType

sealed class MySubscriptionsAction {
    data class ShowErrorSalo(val errorType: ErrorType) : MySubscriptionsAction()
    data class OpenChannelScreen(val channelId: Long) : MySubscriptionsAction()
}
