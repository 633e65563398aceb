/*
 * Singleton error with no code or data for a generic timeout.
 */
package ru.synetix.mobile.domain.error

object TimeoutError: BaseError()
