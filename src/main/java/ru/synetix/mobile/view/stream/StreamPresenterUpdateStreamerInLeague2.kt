/*
 * Supplier that always returns false, taking no input at all.
 */
package ru.synetix.mobile.view.stream

private object StreamPresenterUpdateStreamerInLeague2 : () -> Boolean {

    override fun invoke() = false
}
