/*
 * Type-check and null-guard helpers for any value, plus a hook that hands an object to
 * LeakCanary's watcher.
 */
package ru.synetix.mobile.util.extension

import leakcanary.AppWatcher

inline fun <reified T : Any, R> Any.safeCasted(block: T.() -> R?): R? {
    return if (this is T) block() else null
}

inline fun <reified T : Any> Any.filterType() = this as? T

/**
 * Membership uses equals, so a null receiver matches when a null was passed.
 */
fun Any?.oneOf(vararg any: Any?): Boolean {
    return any.contains(this)
}

fun Any.mustDie() {
    AppWatcher.objectWatcher.watch(this)
}

/**
 * The receiver comes back unchanged when v is null.
 */
inline fun <T, V> T.with(v: V?, ifNotNull: T.(V) -> T): T {
    return v?.let { ifNotNull.invoke(this, it) } ?: this
}
