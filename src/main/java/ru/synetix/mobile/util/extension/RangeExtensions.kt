/*
 * Returns a random Int from the range, with both ends inclusive.
 */
package ru.synetix.mobile.util.extension

import java.util.Random
import kotlin.ranges.ClosedRange

fun ClosedRange<Int>.random(): Int =
    Random().nextInt(this.endInclusive + 1 - this.start) + this.start
