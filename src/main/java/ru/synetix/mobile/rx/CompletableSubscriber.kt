/*
 * Callback pair for a completable outcome: success or a failure.
 */
package ru.synetix.mobile.rx

interface CompletableSubscriber {
    fun onComplete()
    fun onError(error: Throwable)
}
