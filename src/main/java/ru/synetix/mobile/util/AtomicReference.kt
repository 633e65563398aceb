/*
 * Retries compare-and-set until no other thread changed the value in between. update may run more
 * than once.
 */
package ru.synetix.mobile.util

import java.util.concurrent.atomic.AtomicReference

inline fun <V> AtomicReference<V>.updateAndReturn(update: (oldValue: V) -> V): V {
    while (true) {
        val oldValue = get()
        val newValue = update(oldValue)
        if (compareAndSet(oldValue, newValue)) return newValue
    }
}
