/*
 * Derives a vector's length and angle; degrees are shifted into 0 until 360, so (0,-1) gives -90
 * and then 270.
 */
package ru.synetix.mobile.util.vectors

import kotlin.math.atan2
import kotlin.math.hypot

inline val Vector2.length get() = hypot(x, y)

inline val Vector2.angleRad get() = atan2(y, x)

inline val Vector2.angleDeg get() = Math.toDegrees(angleRad.toDouble()).toFloat().let { if (it >= 0) it else 360 + it }
