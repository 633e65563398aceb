/*
 * Observable filters: keep items of a reified type cast to it, or drop predicate matches.
 */
package ru.synetix.mobile.rx

import io.reactivex.rxjava3.core.Observable

inline fun <reified Target> Observable<*>.filterIsInstance(): Observable<Target> =
    filter { it is Target }.map { it as Target }

fun <T> Observable<T>.filterNot(predicate: (T) -> Boolean): Observable<T> =
    filter { !predicate(it) }
