/*
 * Forwards a Completable's completion or error to another CompletableObserver without altering the
 * stream.
 */
package ru.synetix.mobile.util.extension.reactivex

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver

fun Completable.followFinish(observer: CompletableObserver) = doOnComplete(observer::onComplete)
    .doOnError(observer::onError)
