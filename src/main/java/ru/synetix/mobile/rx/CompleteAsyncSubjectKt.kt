/*
 * Emits before completing, since AsyncSubject delivers its last item only on completion.
 */
package ru.synetix.mobile.rx

import io.reactivex.rxjava3.subjects.AsyncSubject

fun <T> AsyncSubject<T>.complete(value: T) {
    onNext(value)
    onComplete()
}
