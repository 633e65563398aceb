/*
 * Shared constant vectors: the origin, the unit axes and their negations, and the four (±1, ±1)
 * diagonals, with XY1 to XY4 going counterclockwise from (1,1).
 */
package ru.synetix.mobile.util.vectors

internal object Vectors2 {

    val Zero = Vector2(x = 0f, y = 0f)

    val AxisX = Vector2(x = 1f, y = 0f)

    val AxisY = Vector2(x = 0f, y = 1f)

    val NegAxisX = AxisX.negate()

    val NegAxisY = AxisY.negate()

    val XY1 = Vector2(x = 1f, y = 1f)

    val XY2 = Vector2(x = -1f, y = 1f)

    val XY3 = Vector2(x = -1f, y = -1f)

    val XY4 = Vector2(x = 1f, y = -1f)
}
