/*
 * Lists what the subscribers screen can ask its view to do: open a profile, flagged when it is the
 * user's own, or show an error.
 */
package ru.synetix.mobile.view.subscription.subscribers

import ru.synetix.mobile.view.common.error.ErrorType

sealed class SubscribersAction {
    data class OpenProfileScreen(val isCurrentProfile: Boolean, val profileId: Long) :
        SubscribersAction()

    data class ShowErrorSalo(val errorType: ErrorType) : SubscribersAction()
}
