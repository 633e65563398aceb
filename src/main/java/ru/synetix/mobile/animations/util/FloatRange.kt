/*
 * Helpers for float ranges: a width measured as end minus start, and ranges holding one value,
 * with a shared zero range.
 */
package ru.synetix.mobile.animations.util

val ClosedFloatingPointRange<Float>.volume: Float get() = endInclusive - start

fun Point(x: Float): ClosedFloatingPointRange<Float> = x..x

private val ZeroPoint = Point(0f)

val zeroPoint: ClosedFloatingPointRange<Float> get() = ZeroPoint
