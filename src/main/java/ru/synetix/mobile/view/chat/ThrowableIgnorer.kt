/*
 * Error callback that drops every throwable without acting on it.
 */
package ru.synetix.mobile.view.chat

object ThrowableIgnorer : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        //ignore
    }
}
