/*
 * Subscribes to Rx sources that emit Either values, passing each value's fold the left and right
 * handlers and sending stream errors to onError. The returned Disposable cancels the subscription.
 */
package ru.synetix.mobile.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

import ru.synetix.mobile.util.types.Either

/**
 * By default onError does nothing, so failures are silently dropped.
 */
fun <L, R> Single<Either<L, R>>.foldSubscribe(
    ifLeft: (L) -> Unit,
    ifRight: (R) -> Unit,
    onError: (Throwable) -> Unit = { }
): Disposable {
    return subscribe(
        { it.fold(ifLeft, ifRight) },
        { onError(it) }
    )
}

/**
 * Unlike the Single version, the handlers run once for every emitted item.
 */
fun <L, R> Observable<Either<L, R>>.foldSubscribe(
    ifLeft: (L) -> Unit,
    ifRight: (R) -> Unit,
    onError: (Throwable) -> Unit = { }
): Disposable {
    return subscribe(
        { it.fold(ifLeft, ifRight) },
        { onError(it) }
    )
}
