/*
 * A closed set of commands for an OAuth login screen. Field errors carry string resource ids,
 * ShowError carries the raw throwable, and the other actions close the screen, toggle the button
 * or open another screen.
 */
package ru.synetix.mobile.view.user.login_email.oauth

import androidx.annotation.StringRes

sealed class OauthActions {
    sealed class Error : OauthActions() {
        data class ShowEmailFieldError(@StringRes val res: Int) : Error()
        data class ShowUserNameFieldError(@StringRes val res: Int) : Error()
        data class ShowPasswordFieldError(@StringRes val res: Int) : Error()
        data class ShowError(val throwable: Throwable) : Error()
    }

    data class Close(val success: Boolean) :
        OauthActions()

    data class EnableButton(val enable: Boolean) :
        OauthActions()

    data class ShowRestorePasswordScreen(val email: String) :
        OauthActions()

    object ShowRegistrationSuccess :
        OauthActions()
}
