/*
 * Keeps values across fragment recreation in a retained fragment's map, keyed by property name and
 * created once on first request.
 */
package ru.synetix.mobile.retain

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class RetainFragment : Fragment(), Retainer {
    companion object {
        const val TAG = "retain_fragment_tag"
    }

    init {
        @Suppress("DEPRECATION")
        retainInstance = true
    }

    private val values = hashMapOf<String, Any?>()

    /**
     * A stored null counts as absent, so put runs again.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <V> getOrPut(property: KProperty<V>, put: () -> V): V = values
        .getOrPut(property.name) { put() } as V
}
