/*
 * Extends RxJava sources with polling helpers. A Single can be re-run with a delay until a
 * predicate holds or its repeats run out, actions can be delayed onto the main thread, and results
 * can be mirrored into CompletableObservers.
 */
package ru.synetix.mobile.util.extension.reactivex

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Resubscribes to the Single after each success, waiting for the delay between runs. takeUntil
 * ends the stream on the item that brings the counter to zero, so times = 3 yields three items.
 */
fun <T> Single<T>.repeatWithDelay(times: Int, delay: Long, unit: TimeUnit): Flowable<T> {
    var repeatCount = times
    return repeatWhen { flowable ->
        flowable.delay(delay, unit)
    }.takeUntil { --repeatCount <= 0 }
}

/**
 * Polls through repeatWithDelay and succeeds with the first value that passes the predicate; any
 * other error passes through unchanged.
 */
fun <T> Single<T>.wait(
    repeatCount: Int, delay: Long, delayUnit: TimeUnit,
    predicate: (T) -> Boolean
) = this
    .repeatWithDelay(repeatCount, delay, delayUnit)
    .filter { predicate(it) }
    .firstOrError()
    .onErrorResumeNext {
        // No emission matched the predicate before the repeats ran out
        Single.error(
            when (it) {
                is NoSuchElementException -> TimeoutException()
                else -> it
            }
        )
    }

/**
 * Runs the action on the Android main thread once the delay has passed; disposing the returned
 * Disposable before then cancels it.
 */
fun doDelayed(delay: Long, unit: TimeUnit, action: () -> Unit): Disposable = Single.just(Unit)
    .delay(delay, unit)
    .observeOn(AndroidSchedulers.mainThread())
    .doOnSuccess { action.invoke() }
    .subscribe()

fun <T> Single<T>.followFinish(observer: CompletableObserver) = doAfterSuccess {
    observer.onComplete()
}.doOnError(observer::onError)

/**
 * A Maybe signals onComplete both after a success and when it finishes empty.
 */
fun <T> Maybe<T>.followFinish(observer: CompletableObserver) = doAfterSuccess {
    observer.onComplete()
}.doOnComplete(observer::onComplete).doOnError(observer::onError)

fun <T1, T2, R> singleZip2(first: Single<T1>, second: Single<T2>, zipper: (T1, T2) -> R) = Single
    .zip(first, second) { t1, t2 -> zipper(t1, t2) }

/**
 * Replaces an error with t only when the predicate accepts it; otherwise the original error is
 * emitted again.
 */
fun <T : Any> Single<T>.onErrorReturn(t: T, predicate: (Throwable) -> Boolean) =
    onErrorResumeNext {
        when {
            predicate(it) -> Single.just(t)
            else -> Single.error(it)
        }
    }
