/*
 * A subscriber that does nothing on either completion or error.
 */
package ru.synetix.mobile.rx

val Ignore = object : CompletableSubscriber {
    override fun onComplete() = Unit
    override fun onError(error: Throwable) = Unit
}
