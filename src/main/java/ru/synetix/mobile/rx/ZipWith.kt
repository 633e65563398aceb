/*
 * Kotlin-lambda wrappers over RxJava's Single zip. Each one waits for all its sources to succeed,
 * then emits a single merged value. The first source error fails the whole result.
 */
package ru.synetix.mobile.rx

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function3

fun <A, B, R> Single<A>.zipWith(source: Single<B>, zipper: (A, B) -> R): Single<R> {
    // Passing a BiFunction selects RxJava's own zipWith, so this call does not recurse into
    // itself.
    return zipWith(source, BiFunction(zipper))
}

/**
 * Emits both results as a Pair, with the first source's value first.
 */
fun <A, B> singlePair(source1: Single<A>, source2: Single<B>) = Single.zip(
    source1, source2,
    BiFunction { input1: A, input2: B -> input1 to input2 }
)

fun <T1, T2, R> single2(source1: Single<T1>, source2: Single<T2>, merger: (T1, T2) -> R): Single<R> = Single.zip(
    source1, source2,
    BiFunction(merger)
)
/**
 * Emits the three results as a Triple in source order.
 */
fun <A, B, C> singleTriple(source1: Single<A>, source2: Single<B>, source3: Single<C>) = Single.zip(
    source1, source2, source3,
    Function3 { input1: A, input2: B, input3: C -> Triple(input1, input2, input3) }
)

fun <T1, T2, T3, R> single3(
    source1: Single<T1>,
    source2: Single<T2>,
    source3: Single<T3>,
    merger: (T1, T2, T3) -> R
) = Single.zip(source1, source2, source3, Function3(merger))

/**
 * Pairs this Single's value with the other source's value.
 */
fun <T1, T2> Single<T1>.pair(source: Single<T2>) = zipWith(
    source,
    BiFunction { input1: T1, input2: T2 -> input1 to input2 }
)

/**
 * The receiver is the first zip source, so its value is passed to the zipper first.
 */
fun <A, B, C, R> Single<A>.zipWith(
    source1: Single<B>,
    source2: Single<C>,
    zipper: (A, B, C) -> R
) = Single.zip(
    this, source1, source2,
    Function3(zipper)
)
