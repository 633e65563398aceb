/*
 * Closed set of five mutations, of which only AcceptClicked carries data.
 */
package ru.synetix.mobile.view.user.login_email.oauth

sealed class OauthMutations {
    data class AcceptClicked(val password: String, val login: String, val mail: String) :
        OauthMutations()

    /**
     * These are singleton objects that carry no data, so every reference is the same instance.
     */
    object TermsClicked : OauthMutations()
    object RestorePasswordClicked : OauthMutations()
    object NavigateToToRegUser : OauthMutations()
    object NavigateToCreateAssociation : OauthMutations()
}
