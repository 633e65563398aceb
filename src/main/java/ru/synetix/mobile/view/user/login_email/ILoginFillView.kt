/*
 * Declares the operations a login presenter uses to drive the screen: setting up inputs and
 * buttons, showing field errors, progress and toasts, and opening password recovery, OAuth screens
 * or closing with a result.
 */
package ru.synetix.mobile.view.user.login_email

import androidx.annotation.StringRes
import ru.synetix.mobile.view.IView
import ru.synetix.mobile.view.user.login_email.oauth.OauthData
import ru.synetix.mobile.view.user.login_email.oauth.OauthFragment

interface ILoginFillView : IView {
    fun initUsernameView()

    fun initPasswordView()

    fun initLoginButton()

    fun initRestorePasswordButton()

    fun showUsername(username: String)

    fun showUsernameError(error: String)

    fun hideUsernameError()

    fun showPasswordError(error: String)

    fun hidePasswordError()

    fun showProgress()

    fun hideProgress()

    /**
     * text is a string resource id, not literal text.
     */
    fun showErrorView(@StringRes text: Int)

    fun showRestorePasswordView(email: String)

    fun showOathFillFragment(data: OauthData, screenType: OauthFragment.Companion.ScreenType)

    fun close(successfully: Boolean)
}
