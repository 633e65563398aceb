/*
 * Screen state holding, for each notification setting, whether its switch is enabled and whether
 * it is on.
 */
package ru.synetix.mobile.view.settings.notification

data class EditNotificationsState(
    val settings: Map<NotificationSetting, SettingState> =
        mapOf(
            NotificationSetting.PUSH_LIVE to SettingState(enabled = false, switchedOn = false),
            NotificationSetting.NEWS to SettingState(enabled = false, switchedOn = false),
            NotificationSetting.EMAIL_LIVE to SettingState(enabled = false, switchedOn = false),
        )
) {

    data class SettingState(
        val enabled: Boolean,
        val switchedOn: Boolean,
    )

}
