/*
 * Median of a collection of floats, computed from a sorted copy.
 */
package ru.synetix.mobile.animations.util

fun Iterable<Float>.median(): Float {
    val sorted = sorted()
    val size = sorted.size
    // For an odd count the middle element is taken, for an even count the two middle ones are
    // averaged: [3,1,2] gives 2, [4,1,3,2] gives (3+2)/2 = 2.5; empty input throws on index 0.
    return if (size % 2 != 0) sorted[sorted.lastIndex / 2]
    else (sorted[size / 2] + sorted[size / 2 - 1]) / 2
}
