/*
 * Adds translation steps to a ReanimateContext: ticks over a range and duration drive
 * TranslationXApplicator or TranslationYApplicator, which set View.translationX or translationY.
 */
package ru.synetix.mobile.animations.api

import kotlin.ranges.ClosedFloatingPointRange
import ru.synetix.mobile.animations.ReanimateContext
import ru.synetix.mobile.animations.applicators.TranslationXApplicator
import ru.synetix.mobile.animations.applicators.TranslationYApplicator
import ru.synetix.mobile.animations.core.Seconds

fun ReanimateContext.translateX(along: ClosedFloatingPointRange<Float>, duration: Seconds) {
	applicator(
		ticks(along, duration),
		TranslationXApplicator
	)
}

fun ReanimateContext.translateY(along: ClosedFloatingPointRange<Float>, duration: Seconds) {
	applicator(
		ticks(along, duration),
		TranslationYApplicator
	)
}

/**
 * Same as translateY with the range parameter named over; both arguments are forwarded unchanged.
 */
fun ReanimateContext.translationY(over: ClosedFloatingPointRange<Float>, duration: Seconds) {
	translateY(over, duration)
}
