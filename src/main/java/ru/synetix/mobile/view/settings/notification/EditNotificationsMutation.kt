/*
 * Lists the mutations of the notification settings screen: settings loaded, save succeeded or
 * failed, switch toggled, device notification status, dialog answer and refresh click; those
 * without data are singleton objects, the rest are data classes.
 */
package ru.synetix.mobile.view.settings.notification

sealed class EditNotificationsMutation {

    object Init : EditNotificationsMutation()

    data class SettingsLoaded(
        val settings: Map<NotificationSetting, Boolean>,
    ) : EditNotificationsMutation()

    data class SettingSaved(
        val setting: NotificationSetting,
    ) : EditNotificationsMutation()

    data class SettingSaveFailed(
        val setting: NotificationSetting,
    ) : EditNotificationsMutation()

    /**
     * Carries the device-level notification flag together with the setting it concerns.
     */
    data class NotifsOnDeviceStatusReceived(
        val enabled: Boolean,
        val setting: NotificationSetting,
    ) : EditNotificationsMutation()

    data class NotifsOnDeviceDialogResult(
        val positive: Boolean,
    ) : EditNotificationsMutation()

    data class SettingSwitched(
        val setting: NotificationSetting,
        val switchedOn: Boolean,
    ) : EditNotificationsMutation()

    object RefreshClick : EditNotificationsMutation()

}
