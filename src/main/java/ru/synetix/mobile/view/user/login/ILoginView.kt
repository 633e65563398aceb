/*
 * Contract the login screen implements so its presenter can drive it: show errors or progress,
 * open a social web view or an OAuth fill form, go to registration, or close with a success flag.
 */
package ru.synetix.mobile.view.user.login

import ru.synetix.mobile.domain.usecase.SocialType
import ru.synetix.mobile.view.IView
import ru.synetix.mobile.view.user.login_email.oauth.OauthData
import ru.synetix.mobile.view.user.login_email.oauth.OauthFragment

interface ILoginView : IView {
    fun showUnconfirmedEmailError()
    fun close(successfully: Boolean)
    fun showErrorView(text: Int)
    fun showSocialWebView(redirectUrl: String, type: SocialType)
    fun showOathFillFragment(data: OauthData, screenType: OauthFragment.Companion.ScreenType)
    fun showRegistrationScreen()
    fun showProgress()
    fun hideProgress()
}
