/*
 * Wraps one value of any type, null included, with value-based equality and copy.
 */
package ru.synetix.mobile.util.types

data class Self<T>(val value: T)
