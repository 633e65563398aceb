/*
 * Builds a multiplier function; for example, timesBy(3) maps 4 to 12.
 */
package ru.synetix.mobile.util.extension

fun timesBy(multiplication: Int): (Int) -> Int = { it * multiplication }
