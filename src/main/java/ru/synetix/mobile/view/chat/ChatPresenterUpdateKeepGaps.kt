/*
 * Predicate that keeps every gap when the chat list is filtered.
 */
package ru.synetix.mobile.view.chat

internal object ChatPresenterUpdateKeepGaps : (Gap) -> Boolean {
    override fun invoke(p1: Gap): Boolean {
        return true
    }
}
