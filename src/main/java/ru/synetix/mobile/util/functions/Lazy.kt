/*
 * Wraps an already computed value in a function that returns the same reference on every call,
 * without recomputing it.
 */
package ru.synetix.mobile.util.functions

fun <T> T.lazily(): () -> T = ({ this })
