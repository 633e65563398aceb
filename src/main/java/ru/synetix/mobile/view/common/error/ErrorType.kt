/*
 * Closed set of error kinds, each able to produce the BaseErrorFragment that shows it. The base
 * getErrorFragment returns null, and only Authorization keeps that default, so callers must handle
 * a missing fragment. Network and Unhandled carry an optional retry callback, and Unhandled also
 * keeps the throwable it was created from.
 */
package ru.synetix.mobile.view.common.error

sealed class ErrorType {
    open fun getErrorFragment(): BaseErrorFragment? = null
    class Network(val retryListener: (() -> Unit)? = null) : ErrorType() {
        override fun getErrorFragment(): NetworkErrorFragment = NetworkErrorFragment.createInstance()
    }

    object Authorization : ErrorType()

    object Airplane : ErrorType() {
        override fun getErrorFragment(): AirplaneModeErrorFragment =
            AirplaneModeErrorFragment.createInstance()
    }

    class Unhandled(
        val throwable: Throwable,
        val retryListener: (() -> Unit)? = null
    ) : ErrorType() {
        override fun getErrorFragment(): UnhandledErrorFragment =
            UnhandledErrorFragment.createInstance()
    }
}
