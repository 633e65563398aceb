/*
 * Sealed set of actions for the broadcast display screen: permission requests, starting screen
 * capture from an intent, starting or stopping the broadcast service, opening settings or games,
 * hiding the app, and showing error snacks.
 */
package ru.synetix.mobile.view.broadcast_display

import android.content.Intent
import ru.synetix.mobile.view.common.error.ErrorType

sealed class BroadcastAction {
    enum class Permission {
        CAPTURE_AUDIO,
        DRAW_OVERLAY
    }

    data class RequestPermission(val permission: Permission) : BroadcastAction()

    data class StartScreenCapture(val streamCaptureIntent: Intent) : BroadcastAction()

    object StartBroadcastService : BroadcastAction()

    object StopBroadcastService : BroadcastAction()

    object ShowSettings : BroadcastAction()
    object ShowGames : BroadcastAction()

    object HideApp : BroadcastAction()

    data class ShowSalo(val resId: Int) : BroadcastAction()

    data class ErrorSnack(val errorType: ErrorType) : BroadcastAction()
}
