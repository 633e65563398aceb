package ru.synetix.mobile.view.mvi

import ru.synetix.mobile.util.self

/**
 * Contains an object which is mutated step-by-step.
 * [mutations], represents how many state-changing diffs since construction.
 */
data class Mutated<T>(private val nested: T, val mutations: Int = 0) {

    /**
     * Always counts one mutation, even when the result equals the previous value.
     */
    fun elevate(mutation: (T) -> T): Mutated<T> = Mutated(mutation(nested), mutations + 1)

    fun elevateThis(mutation: T.() -> T) = elevate(mutation)

    /**
     * Also adds one to mutations, whatever value is passed.
     */
    fun replace(value: T) = Mutated(value, mutations + 1)

    fun <R> access(continuation: (T) -> R) = continuation(nested)

    fun <R> accessThis(continuation: T.() -> R) = nested.continuation()

    fun pull() = access(::self)
}
