/*
 * Adds rotation steps to a ReanimateContext: each builds ticks over a degree range and duration
 * and hands them to one applicator, which writes View.rotation, rotationX or rotationY.
 */
package ru.synetix.mobile.animations.api

import kotlin.ranges.ClosedFloatingPointRange
import ru.synetix.mobile.animations.ReanimateContext
import ru.synetix.mobile.animations.applicators.RotationApplicator
import ru.synetix.mobile.animations.applicators.RotationXApplicator
import ru.synetix.mobile.animations.applicators.RotationYApplicator
import ru.synetix.mobile.animations.core.Seconds

fun ReanimateContext.rotation(overDegrees: ClosedFloatingPointRange<Float>, duration: Seconds) {
	applicator(ticks(overDegrees, duration), RotationApplicator)
}

/**
 * Turns the view about its horizontal axis through View.rotationX.
 */
fun ReanimateContext.rotationX(overDegrees: ClosedFloatingPointRange<Float>, duration: Seconds) {
	applicator(ticks(overDegrees, duration), RotationXApplicator)
}

/**
 * Turns the view about its vertical axis through View.rotationY.
 */
fun ReanimateContext.rotationY(overDegrees: ClosedFloatingPointRange<Float>, duration: Seconds) {
	applicator(ticks(overDegrees, duration), RotationYApplicator)
}
