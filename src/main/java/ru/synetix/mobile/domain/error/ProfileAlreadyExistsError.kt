/*
 * Singleton error with a constant code string for a duplicate profile.
 */
package ru.synetix.mobile.domain.error

object ProfileAlreadyExistsError: BaseError() {
    const val code = "VALIDATION_PROFILE_ALREADY_EXISTS"
}
