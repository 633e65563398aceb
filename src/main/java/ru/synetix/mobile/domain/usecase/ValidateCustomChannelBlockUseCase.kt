/*
 * Checks the three fields of a custom channel block: the header against a 256-character cap, the
 * text against a 4000-character cap, and the link against an http(s) pattern. Every result carries
 * the current length, and link results pass 0 as the maximum.
 */
package ru.synetix.mobile.domain.usecase

import ru.synetix.mobile.domain.model.common.EditValidationResult

class ValidateCustomChannelBlockUseCase {

    /**
     * Needs http or https in any letter case, then at least one character, a dot and at least one
     * more character; matches requires the whole string to fit.
     */
    private val linkRegex: Regex = Regex("[Hh][Tt][Tt][Pp][Ss]?://.+\\..+")

    fun validateHeader(header: String): EditValidationResult {
        val headerLength = header.length
        return when {
            // An empty header is Valid, 256 characters is Valid and 257 is TooLong.
            headerLength <= MAX_HEADER_LENGTH -> {
                EditValidationResult.Valid(headerLength, MAX_HEADER_LENGTH)
            }

            else -> {
                EditValidationResult.Error.TooLong(headerLength, MAX_HEADER_LENGTH)
            }
        }
    }

    fun validateText(text: String): EditValidationResult {
        val textLength = text.length
        return when {
            textLength <= MAX_TEXT_LENGTH -> {
                EditValidationResult.Valid(textLength, MAX_TEXT_LENGTH)
            }

            else -> {
                EditValidationResult.Error.TooLong(textLength, MAX_TEXT_LENGTH)
            }
        }
    }

    fun validateLink(link: String): EditValidationResult {
        val linkLength = link.length
        val result = when {
            link.isNotBlank() && !linkRegex.matches(link.replace(" ", "")) -> {
                EditValidationResult.Error.Invalid(linkLength, 0)
            }
            else -> {
                EditValidationResult.Valid(linkLength, 0)
            }
        }
        return result
    }

    companion object {
        private const val MAX_HEADER_LENGTH = 256
        private const val MAX_TEXT_LENGTH = 4000
    }
}
