package ru.synetix.mobile.util.types

/**
 * Holds a value that is always set: it starts with [initial] and can be replaced later.
 */
@Suppress("RedundantVisibilityModifier")
public class NonNullHolder<T : Any>(initial: T) {
    private var value: T = initial

    public fun get(): T = value

    public fun set(value: T) {
        this.value = value
    }
}
