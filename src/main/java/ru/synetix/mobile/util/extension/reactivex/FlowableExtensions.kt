/*
 * Builds a Flowable from an emitter callback, with BUFFER backpressure unless another strategy is
 * given. It also forwards a Flowable's items and errors to a CompletableObserver, calling
 * onComplete once per item rather than at the stream's end.
 */
package ru.synetix.mobile.util.extension.reactivex

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableEmitter

fun <T> createFlowable(
    mode: BackpressureStrategy = BackpressureStrategy.BUFFER,
    source: (FlowableEmitter<T>) -> Unit
): Flowable<T> = Flowable.create(source, mode)

fun <T> Flowable<T>.followFinish(observer: CompletableObserver) = doOnNext {
    observer.onComplete()
}.doOnError(observer::onError)
