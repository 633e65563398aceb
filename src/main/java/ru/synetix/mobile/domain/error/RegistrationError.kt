/*
 * Registration failures where each singleton passes its own fixed code string to the base
 * constructor.
 */
package ru.synetix.mobile.domain.error

sealed class RegistrationError(val code: String): BaseError() {
    object UserExistsError: RegistrationError("REGISTRATION_USER_EXISTS")
    object EmailExistsError: RegistrationError("REGISTRATION_EMAIL_EXISTS")
}
