/*
 * Builds a WeakHashMap from pairs. If a key repeats, the later value overwrites the earlier one.
 */
package ru.synetix.mobile.util

import java.util.WeakHashMap

fun <K, V> weakHashMapOf(vararg entries: Pair<K, V>): WeakHashMap<K, V> {
    return WeakHashMap<K, V>().apply { putAll(entries) }
}
