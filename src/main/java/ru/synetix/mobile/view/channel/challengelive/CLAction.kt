/*
 * Sealed set of actions, each a data class carrying its payload: a URL for OpenUrl, an ErrorType
 * for Snack, or the Challenge for each dialog.
 */
package ru.synetix.mobile.view.channel.challengelive

import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.view.common.error.ErrorType

sealed class CLAction {
    data class OpenUrl(val url: String): CLAction()

    data class Snack(val errorType: ErrorType): CLAction()

    data class DeclineDialog(val challenge: Challenge): CLAction()

    data class RejectDialog(val challenge: Challenge): CLAction()
}
