/*
 * Runs the action on each upstream error, then resubscribes without limit, so errors never reach
 * downstream.
 */
package ru.synetix.mobile.rx

import io.reactivex.rxjava3.core.Observable

fun<T> Observable<T>.retryAnd(action: (Throwable) -> Unit): Observable<T> = doOnError { action(it) }.retry()
