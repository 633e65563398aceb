/*
 * Side effects that update asks the presenter to run: load the settings, save one setting's value,
 * or pass an action on to the view.
 */
package ru.synetix.mobile.view.settings.notification

sealed class EditNotificationsEffect {

    object LoadCurrentSettings : EditNotificationsEffect()

    data class SaveSetting(val setting: NotificationSetting, val switchedOn: Boolean) : EditNotificationsEffect()

    data class Action(val action: EditNotificationsAction) : EditNotificationsEffect()

}
