/*
 * Lists what can change the password-change state: field input, focus changes, submission, and the
 * two update outcomes the handler emits, Done and PasswordMismatch.
 */
package ru.synetix.mobile.view.settings.password

sealed class SettingsPasswordChangeMutation {

    data class OldPasswordInput(val input: String) : SettingsPasswordChangeMutation()

    data class NewPasswordInput(val input: String) : SettingsPasswordChangeMutation()

    data class AcquireFocus(val target: Focus) : SettingsPasswordChangeMutation()

    object LoseFocus : SettingsPasswordChangeMutation()

    object Submit : SettingsPasswordChangeMutation()

    object Done : SettingsPasswordChangeMutation()

    object PasswordMismatch : SettingsPasswordChangeMutation()

}
