/*
 * Lists the one-off UI actions the follow flow can request: showing a salo with its FollowSaloType
 * and channel name, notification permission and settings prompts, and an unfollow dialog.
 */
package ru.synetix.mobile.view.channel.info.presenter

sealed class FollowAction {

    data class ShowSalo(val type: FollowSaloType, val channelName: String) : FollowAction()

    object RequestNotifsOnDeviceEnabled : FollowAction()

    object ShowNotifsDisabledOnDeviceDialog : FollowAction()

    object ShowNotifsDisabledInAppDialog : FollowAction()

    object ShowDeviceNotifsSettings : FollowAction()

    object ShowUnfollowDialog : FollowAction()
}
