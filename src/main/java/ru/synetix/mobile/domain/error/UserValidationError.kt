/*
 * Two stateless user name validation failures, for format and for size.
 */
package ru.synetix.mobile.domain.error

sealed class UserValidationError : BaseError() {
    object FormatError : UserValidationError()
    object SizeError : UserValidationError()
}
