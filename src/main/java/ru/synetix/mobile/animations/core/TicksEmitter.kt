/*
 * Immutable description of a float range animated over a duration in Seconds, using a linear
 * interpolator unless another is given.
 */
package ru.synetix.mobile.animations.core

data class TicksEmitter(val range: ClosedFloatingPointRange<Float>,
                   val duration: Seconds,
                   val interpolator: PointInterpolator = Interpolators.Linear)
