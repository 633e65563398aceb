/*
 * Closing outcomes for the purchase screen: success with a channel name and period, or an error.
 */
package ru.synetix.mobile.view.subscription.buy

/**
 * Действия ViewModel
 */
sealed class BuySubscriptionAction {
    data class CloseWithSuccess(val channelName: String, val period: String) : BuySubscriptionAction()

    object CloseWithError : BuySubscriptionAction()
}
