/*
 * Checks a channel's name and description and returns an EditValidationResult that carries the
 * current length and the field's maximum. A name must be 3 to 20 ASCII letters, digits or
 * underscores. A description may be up to 400 characters, and from 350 characters on it gets a
 * Warning.
 */
package ru.synetix.mobile.domain.usecase

import ru.synetix.mobile.domain.model.common.EditValidationResult

object ValidateTextSettingUC {

    private const val NAME_MIN_LENGTH = 3
    private const val NAME_MAX_LENGTH = 20

    private const val DESCRIPTION_WARNING_LENGTH = 350
    private const val DESCRIPTION_MAX_LENGTH = 400

    /**
     * The star allows an empty string, so an empty name passes this check and is then caught as
     * TooShort.
     */
    val nameRegex = Regex("^[a-zA-Z0-9_]*$")

    fun validateChannelName(name: String): EditValidationResult {
        val nameLength = name.length
        return when {
            // The character check comes first, so "a!" is Invalid rather than TooShort.
            !name.matches(nameRegex) -> {
                EditValidationResult.Error.Invalid(
                    currentLength = nameLength,
                    maxLength = NAME_MAX_LENGTH
                )
            }
            // 2 characters gives TooShort, and 3 characters is the shortest Valid name.
            nameLength < NAME_MIN_LENGTH -> {
                EditValidationResult.Error.TooShort(
                    currentLength = nameLength,
                    maxLength = NAME_MAX_LENGTH,
                    minLength = NAME_MIN_LENGTH
                )
            }
            nameLength > NAME_MAX_LENGTH -> {
                EditValidationResult.Error.TooLong(
                    currentLength = nameLength,
                    maxLength = NAME_MAX_LENGTH
                )
            }

            else -> {
                EditValidationResult.Valid(nameLength, NAME_MAX_LENGTH)
            }
        }
    }

    fun validateChannelDescription(description: String): EditValidationResult {
        val descriptionLength = description.length
        return when {
            // Lengths over 400 are caught here first, so the upper bound in the next branch always
            // holds when it is reached.
            descriptionLength > DESCRIPTION_MAX_LENGTH -> {
                EditValidationResult.Error.TooLong(
                    currentLength = descriptionLength,
                    maxLength = DESCRIPTION_MAX_LENGTH
                )
            }
            // 350 through 400 inclusive gives a Warning: 400 is a Warning, while 349 is Valid.
            DESCRIPTION_WARNING_LENGTH <= descriptionLength && DESCRIPTION_MAX_LENGTH >= descriptionLength -> {
                EditValidationResult.Warning(
                    currentLength = descriptionLength,
                    maxLength = DESCRIPTION_MAX_LENGTH
                )
            }
            else -> {
                EditValidationResult.Valid(
                    currentLength = descriptionLength,
                    maxLength = DESCRIPTION_MAX_LENGTH
                )
            }
        }
    }
}
