/*
 * Contract for fetching a value by property, creating it when absent.
 */
package ru.synetix.mobile.retain

import kotlin.reflect.KProperty

interface Retainer {
    fun <V> getOrPut(property: KProperty<V>, put: () -> V): V
}
