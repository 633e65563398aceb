/*
 * Returns the cached value for key; on a miss, computes it with put, stores it and returns it.
 */
package ru.synetix.mobile.util.collection

import android.util.LruCache

inline fun <K, V : Any> LruCache<K, V>.getOrPut(key: K, put: () -> V): V {
  return this.get(key) ?: put().also { this.put(key, it) }
}
