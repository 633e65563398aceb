@file:JvmName("InterpolatorKt")

package ru.synetix.mobile.animations.core

/**
 * Returns the progress fraction used as the weight over the tick range.
 */
internal typealias Interpolator = (progressElapsed: Float, duration: Float) -> Float

/**
 * The public form of an interpolator: maps elapsed time and duration to a progress fraction.
 */
typealias PointInterpolator = (progressElapsed: Float, duration: Float) -> Float
