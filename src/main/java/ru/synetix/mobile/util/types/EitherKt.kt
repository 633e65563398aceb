/*
 * Builds Either cases through lowercase, capitalized and extension shorthands that all end in
 * Either.Left or Either.Right.
 */
package ru.synetix.mobile.util.types

import ru.synetix.mobile.util.self

@Suppress("NOTHING_TO_INLINE")
inline fun <T> left(value: T) = Either.Left(value)

@Suppress("NOTHING_TO_INLINE")
inline fun <T> right(value: T) = Either.Right(value)

inline fun <T> Left(t: T) = left(t)

inline fun <T> Right(t: T) = right(t)

/**
 * JvmName keeps these extensions from clashing with left(value: T) on the JVM, since both would
 * compile to the same static signature.
 */
@Suppress("NOTHING_TO_INLINE")
@JvmName("leftOf")
inline fun <T> T.left() = left(this)

@Suppress("NOTHING_TO_INLINE")
@JvmName("rightOf")
inline fun <T> T.right() = right(this)

/**
 * Any Left always yields null here.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <R> Either<*, R>.dropLeft(): R? = fold({ null }, ::self)
