/*
 * Effect asking for the password to change from the old value to the new.
 */
package ru.synetix.mobile.view.settings.password

sealed class SettingsPasswordChangeEffect {
    data class UpdatePassword(
            val oldPassword: String,
            val newPassword: String
    ) : SettingsPasswordChangeEffect()
}
