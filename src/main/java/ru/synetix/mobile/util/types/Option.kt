package ru.synetix.mobile.util.types

import ru.synetix.mobile.util.self

/** Option can be [None] (empty) or [Just]. */
sealed class Option<out T> {

    /**
     * Transforms option value using [ifValue] or lazily return [ifEmpty].
     * @param ifValue transformation function that will be executed if option contains value.
     * @param ifEmpty lazy value which will return if option is empty.
     * @return transformed [ifValue] if option contains value else [ifEmpty].
     */
    fun <C> fold(ifValue: (value: T) -> C, ifEmpty: () -> C): C =
        when (this) {
            is None -> ifEmpty()
            is Just -> ifValue(value)
        }

    /**
     * Mapping model with value using [action] and return null if don't exist.
     * @return mapped model by [action] if option contains value else null.
     */
    fun <C> ifExists(action: (value: T) -> C): C? =
        fold(action) { null }

    /**
     * Get value.
     * @return value if option is just or null.
     */
    fun get(): T? =
        ifExists(::self)

    /**
     * Transforms [Option<T>] to [Option<R>].
     *
     * @param m mapper function.
     * @return [None] if option is [None] else [Just] with transformed value.
     */
    fun <R> map(m: (value: T) -> R): Option<R> =
        fold({ just(m(it)) }, { none() })

    /**
     * Transforms [Option<T>] to [Option<R>].
     *
     * @param m mapper function.
     * @return [None] if option is [None] else transformed Option.
     */
    fun <R> flatMap(m: (value: T) -> Option<R>): Option<R> =
        fold(m, ::none)

    fun hasValue(): Boolean = this is Just

    /**
     * One shared object serves every element type, because Option is covariant and Nothing is a
     * subtype of any T.
     */
    object None : Option<Nothing>()
    /**
     * Just may hold null when T is nullable, so get() returning null does not mean None; check
     * hasValue instead.
     */
    data class Just<out T>(val value: T) : Option<T>()

    /**
     * Kept empty so extensions such as liftB can be declared on Option.Companion.
     */
    companion object
}
