/*
 * Describes the outcome of validating edited text; every case carries the current and maximum
 * length, so callers can show a counter whatever the state.
 */
package ru.synetix.mobile.domain.model.common

sealed class EditValidationResult(
    val currentLength: Int,
    val maxLength: Int,
) {
    class Valid(currentLength: Int, maxLength: Int) : EditValidationResult(currentLength, maxLength)
    class Warning(currentLength: Int, maxLength: Int) : EditValidationResult(currentLength, maxLength)
    /**
     * A single is-Error check covers all four failures; only TooShort also carries a minimum.
     */
    sealed class Error(currentLength: Int, maxLength: Int) : EditValidationResult(currentLength, maxLength) {
        class Invalid(currentLength: Int, maxLength: Int) : Error(currentLength, maxLength)
        class TooShort(currentLength: Int, maxLength: Int, val minLength: Int) : Error(currentLength, maxLength)
        class TooLong(currentLength: Int, maxLength: Int) : Error(currentLength, maxLength)
        class AlreadyExists(currentLength: Int, maxLength: Int) : Error(currentLength, maxLength)
    }
}
