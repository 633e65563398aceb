/*
 * A listener with separate success and error callbacks, plus a factory for one that discards both.
 */
package ru.synetix.mobile.rx

interface SingleSubscriber<T> {
    fun onError(error: Throwable)
    fun onSuccess(result: T)
}

/**
 * Each call builds a new anonymous instance.
 */
fun <T> IgnoreSingle(): SingleSubscriber<T> = object: SingleSubscriber<T> {
    override fun onError(error: Throwable) { /* ignore */ }
    override fun onSuccess(result: T) { /* ignore */ }
}
