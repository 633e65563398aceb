/*
 * Exception signalling a purity breach; its message defaults to empty.
 */
package ru.synetix.mobile.util.functions

class PurityViolationException(message: String = "") : Exception(message)
