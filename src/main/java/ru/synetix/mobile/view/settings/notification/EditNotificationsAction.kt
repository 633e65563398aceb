/*
 * Actions the presenter sends to the view: load and save errors, a device notification check for
 * one setting, the disabled-notifications dialog and the device settings screen.
 */
package ru.synetix.mobile.view.settings.notification

sealed class EditNotificationsAction {

    object ShowLoadError : EditNotificationsAction()

    object ShowSaveError : EditNotificationsAction()

    data class RequestNotifsOnDeviceEnabled(
        val setting: NotificationSetting
    ) : EditNotificationsAction()

    object ShowNotifsDisabledOnDeviceDialog : EditNotificationsAction()

    object ShowDeviceNotifsSettings : EditNotificationsAction()

}
