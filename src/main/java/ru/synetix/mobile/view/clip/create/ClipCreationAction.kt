/*
 * Closed set of one-off outcomes the clip creation screen emits: a forwarded player action,
 * opening a created clip, or showing an error.
 */
package ru.synetix.mobile.view.clip.create

import ru.synetix.mobile.view.clip.UiClip
import ru.synetix.mobile.view.player.PlayerAction

sealed class ClipCreationAction {
    data class Player(val action: PlayerAction) : ClipCreationAction()
    data class GoToClip(val clipId: Long, val uiClip: UiClip) : ClipCreationAction()
    /**
     * withRetry tells the consumer whether the error offers a retry.
     */
    data class ShowErrorSalo(val error: Throwable, val withRetry: Boolean) :
        ClipCreationAction()
}
