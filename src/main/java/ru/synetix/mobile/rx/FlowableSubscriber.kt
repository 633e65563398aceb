/*
 * Callback pair receiving each result of a stream or its error.
 */
package ru.synetix.mobile.rx

interface FlowableSubscriber<T> {
    fun onNext(result: T)
    fun onError(error: Throwable)
}
