/*
 * Callback pair for an observable stream: each result, or its error.
 */
package ru.synetix.mobile.rx

interface ObservableSubscriber<T> {
    fun onNext(result: T)
    fun onError(error: Throwable)
}
