/*
 * Closed set of three effects, each a data class compared by its string fields.
 */
package ru.synetix.mobile.view.user.login_email.oauth

sealed class OauthEffects {
    data class Authorize(val password: String) : OauthEffects()
    data class RegUser(val login: String) : OauthEffects()
    data class NeedMail(val mail: String, val login: String) : OauthEffects()
}
