/*
 * Adds alpha steps to a ReanimateContext: each builds ticks over a value range and duration and
 * hands them to AlphaApplicator, which writes View.alpha.
 */
package ru.synetix.mobile.animations.api

import kotlin.ranges.ClosedFloatingPointRange
import ru.synetix.mobile.animations.ReanimateContext
import ru.synetix.mobile.animations.applicators.AlphaApplicator
import ru.synetix.mobile.animations.core.Seconds

fun ReanimateContext.fadeIn(duration: Seconds) {
	applicator(
		ticks(0f..1f, duration),
		AlphaApplicator
	)
}

/**
 * The range is built with start 1f and end 0f, the reverse of fadeIn.
 */
fun ReanimateContext.fadeOut(duration: Seconds) {
	applicator(
		ticks(1f..0f, duration),
		AlphaApplicator
	)
}

fun ReanimateContext.alpha(over: ClosedFloatingPointRange<Float>, duration: Seconds) {
	applicator(
		ticks(over, duration),
		AlphaApplicator
	)
}
