/*
 * Lists the BroadcastCameraEffect variants as singleton objects plus one data class, so a when
 * expression over them can cover every case without else.
 */
package ru.synetix.mobile.view.broadcast_camera.view

sealed class BroadcastCameraEffect {
    object Publish: BroadcastCameraEffect()
    object SaveSettings: BroadcastCameraEffect()
    object LoadSettings: BroadcastCameraEffect()
    object CheckIsLive: BroadcastCameraEffect()
    /**
     * Since wrapOrientation defaults to false, ShowPreview() equals ShowPreview(false) by
     * data-class equality.
     */
    data class ShowPreview(val wrapOrientation: Boolean = false): BroadcastCameraEffect()
    object StopStream: BroadcastCameraEffect()
    object ShowSettings: BroadcastCameraEffect()
    object SelectGame: BroadcastCameraEffect()
    object SubscribeToBroadcast: BroadcastCameraEffect()
    object AddChat : BroadcastCameraEffect()
}
