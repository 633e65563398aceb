/*
 * Checks a clip name and reports its length against the 70-character maximum in every result.
 */
package ru.synetix.mobile.domain.usecase

import ru.synetix.mobile.domain.model.common.EditValidationResult

object ValidateClipNameUC {

    private const val MIN_LENGTH = 1
    private const val MAX_LENGTH = 70

    fun validate(name: String): EditValidationResult {
        val nameLength = name.length
        return when {
            // This check runs first, so a name with a newline is Invalid even when its length is
            // also out of range.
            name.contains("\n") -> {
                EditValidationResult.Error.Invalid(
                    currentLength = nameLength,
                    maxLength = MAX_LENGTH
                )
            }
            // Only the empty string is below 1, so a name made only of spaces passes this check.
            nameLength < MIN_LENGTH -> {
                EditValidationResult.Error.TooShort(
                    currentLength = nameLength,
                    maxLength = MAX_LENGTH,
                    minLength = MIN_LENGTH
                )
            }
            // 71 characters gives TooLong, while 70 is still Valid.
            nameLength > MAX_LENGTH -> {
                EditValidationResult.Error.TooLong(
                    currentLength = nameLength,
                    maxLength = MAX_LENGTH
                )
            }

            else -> {
                EditValidationResult.Valid(
                    currentLength = nameLength,
                    maxLength = MAX_LENGTH
                )
            }
        }
    }
}
