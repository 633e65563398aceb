package ru.synetix.mobile.util.types

/**
 * Holds a value that can be set later, e.g. lazily by [getOrSet].
 */
@Suppress("RedundantVisibilityModifier")
public class Holder<T> {
    private var value: T? = null

    /** Returns the held value or null if none was set. */
    public fun get(): T? = value

    /**
     * Setting null empties the holder, so getOrSet will call its setter again.
     */
    public fun set(value: T?) {
        this.value = value
    }
}
