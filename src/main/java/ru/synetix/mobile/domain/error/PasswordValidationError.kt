/*
 * Four stateless password validation failures, mapped to string resources by toStringResource.
 */
package ru.synetix.mobile.domain.error

sealed class PasswordValidationError : BaseError() {
    object Empty : PasswordValidationError()
    object LengthError : PasswordValidationError()
    object TooLongError : PasswordValidationError()
    object LangError : PasswordValidationError()
}
