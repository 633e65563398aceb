/*
 * Adds a scale step to a ReanimateContext: ticks over the range and duration drive
 * CombinedScaleApplicator, which joins the scaleX and scaleY applicators.
 */
package ru.synetix.mobile.animations.api

import kotlin.ranges.ClosedFloatingPointRange
import ru.synetix.mobile.animations.ReanimateContext
import ru.synetix.mobile.animations.applicators.CombinedScaleApplicator
import ru.synetix.mobile.animations.core.Seconds

fun ReanimateContext.scale(over: ClosedFloatingPointRange<Float>, duration: Seconds) {
	applicator(
		ticks(over, duration),
		CombinedScaleApplicator
	)
}
