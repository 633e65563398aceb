/*
 * Error callback that discards every throwable it receives.
 */
package ru.synetix.mobile.view.chat

object IgnoredErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        //nop
    }
}
