/*
 * Turns each password validation failure into its string resource id.
 */
@file:JvmName("PasswordValidationErrorKt")

package ru.synetix.mobile.domain.error

import ru.synetix.mobile.R

/**
 * This when is used as an expression over a sealed class, so adding a new subtype stops
 * compilation until a resource is mapped for it here.
 */
fun PasswordValidationError.toStringResource(): Int = when (this) {
    PasswordValidationError.Empty -> R.string.error_password_empty
    PasswordValidationError.LengthError -> R.string.error_password_length
    PasswordValidationError.TooLongError -> R.string.error_password_too_long
    PasswordValidationError.LangError -> R.string.error_password_lang_incorrect
}
