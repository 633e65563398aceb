package ru.synetix.mobile.util.types

import ru.synetix.mobile.util.self

/**
 * Map properties of Pair.
 *
 * @param fl Map function for left value of Pair.
 * @param fr Map function for right value of Pair.
 * @return Transformed Pair.
 */
fun <A, B, C, D> Pair<A, B>.bimap(fl: (first: A) -> C, fr: (second: B) -> D): Pair<C, D> =
    fl(first) to fr(second)

/**
 * Map first value of Pair.
 *
 * @param f Map function for first value of Pair.
 * @return Transformed Pair.
 */
infix fun <A, B, C> Pair<A, B>.lmap(f: (first: A) -> C): Pair<C, B> =
    bimap(f, ::self)

/**
 * Map second value of Pair.
 *
 * @param f Map function for second value of Pair.
 * @return Transformed Pair.
 */
fun <A, B, D> Pair<A, B>.rmap(f: (second: B) -> D): Pair<A, D> =
    bimap(::self, f)

/**
 * Swaps values of Pair.
 *
 * @receiver Pair to swap values
 * @return Transformed Pair.
 */
inline fun <A, B> Pair<A, B>.swap() =
    second to first

/**
 * Monadic operation who can change right value of Pair and allow use them as function with context.
 *
 * @param f bind function to transform one monad to another.
 * @return Bind monadic operation for monad with right value.
 */
inline fun <A, B, C> Pair<A, B>.flatMap(crossinline f: (second: B) -> Pair<A, C>): Pair<A, C> =
    f(second)

/**
 * Monadic operation who can change left value of Pair and allow use them as function with context.
 *
 * @param f bind function to transform one monad to another.
 * @return Bind monadic operation for monad with left value.
 */
inline fun <A, B, C> Pair<A, B>.leftFlatMap(crossinline f: (first: A) -> Pair<C, B>): Pair<C, B> =
    f(first)
