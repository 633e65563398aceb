/*
 * Checks a password against ordered rules and returns a Completable that either completes or fails
 * with the first PasswordValidationError that matches.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Completable
import ru.synetix.mobile.domain.error.PasswordValidationError

const val PASSWORD_MIN_LENGTH = 8
const val PASSWORD_MAX_LENGTH = 100

fun validatePassword(password: String): Completable {
    return when {
        // Any space fails as Empty before the character check runs, so "ab cd" reports Empty, not
        // LangError.
        password.isBlank() || " " in password -> Completable.error(PasswordValidationError.Empty)
        // This passes only when every letter in the password is a listed one.
        !password.matches("([’!@#\$%^&*()_+\\[\\]{}:;\"|,.A-Za-z\\d]|\\P{L})+".toRegex()) -> Completable.error(
            PasswordValidationError.LangError
        )

        // Length is checked last, so a seven-character password with Cyrillic letters reports
        // LangError rather than LengthError.
        password.length < PASSWORD_MIN_LENGTH -> Completable.error(PasswordValidationError.LengthError)
        password.length > PASSWORD_MAX_LENGTH -> Completable.error(PasswordValidationError.TooLongError)
        else -> Completable.complete()
    }
}
