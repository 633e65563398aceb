/*
 * Maps each email validation failure to its string resource id; the when is exhaustive over the
 * sealed class, so it needs no else branch.
 */
@file:JvmName("EmailValidationErrorKt")

package ru.synetix.mobile.domain.error

import ru.synetix.mobile.R

fun EmailValidationError.toStringResource(): Int = when(this) {
    EmailValidationError.Empty -> R.string.error_email_empty
    EmailValidationError.Incorrect -> R.string.error_email_incorrect
}
