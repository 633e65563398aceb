/*
 * Names which password field has input focus, or that neither does.
 */
package ru.synetix.mobile.view.settings.password

sealed class Focus {
    object OldPassword : Focus()
    object NewPassword : Focus()
    object None : Focus()
}
