/*
 * Abstract root Exception that every error type in this package extends.
 */
package ru.synetix.mobile.domain.error

abstract class BaseError : Exception()
