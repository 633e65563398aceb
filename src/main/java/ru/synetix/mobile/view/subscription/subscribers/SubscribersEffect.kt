/*
 * Side effects for the subscribers screen: load subscribers from the start or the next page, check
 * the current channel, show an error, open a profile.
 */
package ru.synetix.mobile.view.subscription.subscribers

import ru.synetix.mobile.view.common.error.ErrorType

sealed class SubscribersEffect {

    data class LoadSubscribers(val fromBeginning: Boolean) : SubscribersEffect()

    object LoadIsCurrentChannel : SubscribersEffect()

    data class ShowErrorSalo(val errorType: ErrorType) : SubscribersEffect()

    data class OpenProfileScreen(val userId: Long) : SubscribersEffect()
}
