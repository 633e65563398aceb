/*
 * The three notification kinds, keying the settings maps in state and mutations.
 */
package ru.synetix.mobile.view.settings.notification

enum class NotificationSetting {

    PUSH_LIVE,
    NEWS,
    EMAIL_LIVE,
    ;

}
