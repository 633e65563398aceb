/*
 * Returns its argument unchanged. Because it is inline, the call adds no call overhead.
 */
package ru.synetix.mobile.util

inline fun <T> self(value: T): T = value
