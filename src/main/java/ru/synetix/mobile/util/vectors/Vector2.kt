package ru.synetix.mobile.util.vectors

/**
 * Support value only.
 */
data class Vector2(
    val x: Float,
    val y: Float
)
