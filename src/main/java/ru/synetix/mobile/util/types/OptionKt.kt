package ru.synetix.mobile.util.types

import ru.synetix.mobile.util.self

/**
 * Wraps [value] in [Just].
 * @return [Option] with value wrapped in [Just].
 */
fun <T> just(value: T) = Option.Just(value)

/**
 * Returns the empty option.
 * @return [Option] without value.
 */
fun none() = Option.None

/**
 * Creates option from nullable.
 * @return if [value] is null than [None] else [Just] with [value] not null.
 */
inline fun <T> option(value: T?): Option<T> =
    if (value == null) none() else just(value)

/**
 * Unwrap boolean of optional boolean. If value not exists - its false.
 */
fun Option<Boolean>.foldB(): Boolean =
    fold(::self, { false })

/**
 * Lift maybe monad into boolean.
 *
 * @receiver lambda function which returns single or zero values.
 * @return [f] with boolean operation results.
 */
inline fun <T, A1, A2> Option.Companion.liftB(crossinline f: (v: T, a1: A1, a2: A2) -> Boolean):
    (v: Option<T>, a1: A1, a2: A2) -> Boolean =
    { v, a1, a2 -> v.map { f(it, a1, a2) }.foldB() }
