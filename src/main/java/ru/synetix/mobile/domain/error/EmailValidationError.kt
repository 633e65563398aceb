/*
 * Two stateless email validation failures, for empty input and for incorrect input.
 */
package ru.synetix.mobile.domain.error

sealed class EmailValidationError : BaseError() {
    object Empty : EmailValidationError()
    object Incorrect : EmailValidationError()
}
