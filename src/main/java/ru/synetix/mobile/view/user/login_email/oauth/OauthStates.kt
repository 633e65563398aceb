/*
 * Models three OAuth screen states, each passing its own showLoader flag to the shared
 * isShowLoader; only Association also carries an email.
 */
package ru.synetix.mobile.view.user.login_email.oauth

sealed class OauthStates(val isShowLoader: Boolean) {

    data class Association(val email: String, val showLoader: Boolean = false) : OauthStates(showLoader)

    data class Registration(val showLoader: Boolean = false) : OauthStates(showLoader)

    data class NeedEmail(val showLoader: Boolean = false) : OauthStates(showLoader)
}
