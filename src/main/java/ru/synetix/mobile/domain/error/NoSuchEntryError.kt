/*
 * Singleton error with no code or data that marks a missing entry.
 */
package ru.synetix.mobile.domain.error

object NoSuchEntryError : BaseError()
