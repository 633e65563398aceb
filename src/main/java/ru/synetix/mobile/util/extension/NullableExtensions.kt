/*
 * Null helpers: checks, fallbacks, Maybe wrapping and appending to a list that may be null.
 */
package ru.synetix.mobile.util.extension

import io.reactivex.rxjava3.core.Maybe

fun Any?.isNotNull(): Boolean = !isNull()

fun <T: Any> T?.otherwise(supplier: () -> T): T = this ?: supplier()

fun <T : Any> T?.maybe(): Maybe<T> {
    return Maybe.defer {
        if (this == null) {
            Maybe.empty()
        } else {
            Maybe.just(this)
        }
    }
}

/**
 * A non-null receiver is mutated and returned itself; null yields a new ArrayList copy of other.
 */
fun <T> MutableList<T>?.addAllOrReturn(other: List<T>): MutableList<T> {
    return if (this != null) {
        apply { addAll(other) }
    } else {
        ArrayList(other)
    }
}

fun Any?.isNull(): Boolean {
    return this == null
}
