/*
 * Closed set of errors: Network flags a retry button, and Unhandled keeps its throwable.
 */
package ru.synetix.mobile.view.common.error

sealed class SaloErrorType {

    class Network(val withRetryButton: Boolean) : SaloErrorType()
    object Authorization : SaloErrorType()
    class Unhandled(val throwable: Throwable) : SaloErrorType()
}
