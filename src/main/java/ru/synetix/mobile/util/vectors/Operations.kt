/*
 * Negates or rotates vectors into new copies using the standard rotation matrix, converting
 * degrees to radians first.
 */
package ru.synetix.mobile.util.vectors

import kotlin.math.cos
import kotlin.math.sin

fun Vector2.negate() = copy(x = -x, y = -y)

fun Vector2.rotate(degrees: Float) = rotateRad(Math.toRadians(degrees.toDouble()).toFloat())

/**
 * Example: (1,0) rotated by 90 degrees gives about (0,1), apart from float rounding.
 */
fun Vector2.rotateRad(radians: Float) = let {
    val cos = cos(radians.toDouble()).toFloat()
    val sin = sin(radians.toDouble()).toFloat()
    it.copy(
        x = it.x * cos - it.y * sin,
        y = it.x * sin + it.y * cos
    )
}
