/*
 * Turns functions of one to five arguments into functions over Singles that zip every input and
 * apply the function once all succeed; any failing input fails the result.
 */
package ru.synetix.mobile.rx

import io.reactivex.rxjava3.core.Single

fun <A, R> liftSingle(f: (A) -> R): (Single<A>) -> Single<R> =
    { single -> single.map(f) }

fun <A1, A2, R> liftSingle2(f: (A1, A2) -> R): (Single<A1>, Single<A2>) -> Single<R> =
    { s1, s2 -> s1.zipWith(s2, f) }

fun <A1, A2, A3, R> liftSingle3(f: (A1, A2, A3) -> R): (Single<A1>, Single<A2>, Single<A3>) -> Single<R> =
    { s1, s2, s3 -> s1.zipWith(s2, s3, f) }

/**
 * Pairs the first two results so one three-way zip covers all four.
 */
fun <A1, A2, A3, A4, R> liftSingle4(f: (A1, A2, A3, A4) -> R): (Single<A1>, Single<A2>, Single<A3>, Single<A4>) -> Single<R> =
    { s1, s2, s3, s4 -> s1.zipWith(s2) { a1, a2 -> a1 to a2 }.zipWith(s3, s4) { (a1, a2), a3, a4 -> f(a1, a2, a3, a4) } }

/**
 * Groups three results into a Triple, then zips the remaining two.
 */
fun <A1, A2, A3, A4, A5, R> liftSingle5(f: (A1, A2, A3, A4, A5) -> R): (Single<A1>, Single<A2>, Single<A3>, Single<A4>, Single<A5>) -> Single<R> =
    { s1, s2, s3, s4, s5 -> s1.zipWith(s2, s3, ::Triple).zipWith(s4, s5) { (a1, a2, a3), a4, a5 -> f(a1, a2, a3, a4, a5) } }
