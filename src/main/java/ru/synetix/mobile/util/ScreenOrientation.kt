/*
 * Maps a rotation angle in degrees to an orientation when the angle is within 25 degrees of one of
 * that orientation's centre angles.
 */
package ru.synetix.mobile.util

import kotlin.ranges.IntRange

enum class ScreenOrientation(vararg centerAngles: Int) {
    PORTRAIT(0, 180, 360),
    LANDSCAPE(90, 270)
    ;

    private val maxDeflectionAngle = 25
    /**
     * Ranges are inclusive. For example, 90 gives 65..115, while an angle such as 45 matches no
     * range, so getOrientation returns null.
     */
    private val anglesRanges = centerAngles.map {
        IntRange(
                start = it - maxDeflectionAngle,
                endInclusive = it + maxDeflectionAngle
        )
    }

    fun isCurrent(currentAngle: Int): Boolean {
        return anglesRanges.any {
            it.contains(currentAngle)
        }
    }

    companion object {

        fun getOrientation(currentAngle: Int) = values().firstOrNull {
            it.isCurrent(currentAngle)
        }

    }
}
