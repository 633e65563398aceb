/*
 * Wraps a no-argument function so it fits a one-argument slot, ignoring whatever value it is
 * passed.
 */
package ru.synetix.mobile.util.functions

fun <R> (() -> R).extend(): (Any) -> R = { this() }
