/*
 * Lists every BroadcastCameraAction variant: all are singleton objects except
 * ShowBroadcastConnectionStatus, the only one carrying data.
 */
package ru.synetix.mobile.view.broadcast_camera.view

sealed class BroadcastCameraAction {
    /**
     * Holds one flag, problems; data-class equality compares it, so two instances with the same
     * flag are equal.
     */
    data class ShowBroadcastConnectionStatus(val problems: Boolean) : BroadcastCameraAction()
    object LoadingError: BroadcastCameraAction()
    object ShowGames: BroadcastCameraAction()
    object ShowSettings: BroadcastCameraAction()
    object ChangeOrientationLandscape: BroadcastCameraAction()
    object ChangeOrientationPortrait: BroadcastCameraAction()
    object ShowConfirmExitDialog: BroadcastCameraAction()
    object StartBroadcastCameraService: BroadcastCameraAction()
    object StopBroadcastCameraService: BroadcastCameraAction()
}
