/*
 * Calls a CompletableObserver's onComplete after each Observable item reaches downstream and
 * forwards errors to it. The Observable's own completion is not passed on.
 */
package ru.synetix.mobile.util.extension.reactivex

import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Observable

fun <T> Observable<T>.followFinish(observer: CompletableObserver) = doAfterNext {
    observer.onComplete()
}.doOnError(observer::onError)
