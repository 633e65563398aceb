/*
 * Social-login failures that each carry a state string, with the mail address added on two
 * variants.
 */
package ru.synetix.mobile.domain.error

/**
 * Each subclass passes state up through its constructor; only NeedRegUserError and
 * NeedCreateAssociationError also hold mail.
 */
sealed class OauthError(val state: String) : BaseError() {
    class NeedRegUserError(state: String, val mail: String) : OauthError(state)
    class NeedCreateAssociationError(state: String, val mail: String) : OauthError(state)
    class NoEmailFromSocialError(state: String) : OauthError(state)
    class EmailAlreadyExist(state: String) : OauthError(state)
    class UserNameAlreadyExist(state: String) : OauthError(state)
}
