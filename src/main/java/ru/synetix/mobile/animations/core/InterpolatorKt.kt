@file:JvmName("InterpolatorKt")

package ru.synetix.mobile.animations.core

/**
 * Returns the progress fraction used as the weight over the tick range.
 */
internal typealias Interpolator = (progressElapsed: Float, duration: Float) -> Float
