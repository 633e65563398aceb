/*
 * Turns a Maybe into a Single that falls back to another source when it completes empty.
 */
package ru.synetix.mobile.rx

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/**
 * rollback() is called as soon as this method runs, not only when the Maybe turns out empty.
 */
fun <T> Maybe<T>.rollbackIfEmpty(rollback: () -> Single<T>): Single<T> {
    return switchIfEmpty(rollback())
}
