/*
 * Maps each user name validation failure to a string resource id through a when that is exhaustive
 * over the sealed class.
 */
@file:JvmName("UserValidationErrorKt")

package ru.synetix.mobile.domain.error

import ru.synetix.mobile.R

fun UserValidationError.toStringResource(): Int = when(this) {
    UserValidationError.FormatError -> R.string.error_user_name_format
    UserValidationError.SizeError -> R.string.error_user_name_length_error
}
