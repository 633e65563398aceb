/*
 * Adds a timed step to a ReanimateContext that lasts the given duration but changes no view
 * property.
 */
package ru.synetix.mobile.animations.api

import ru.synetix.mobile.animations.ReanimateContext
import ru.synetix.mobile.animations.applicators.Ignore
import ru.synetix.mobile.animations.core.Seconds
import ru.synetix.mobile.animations.util.zeroPoint

fun ReanimateContext.delay(delay: Seconds) {
	applicator(ticks(zeroPoint, delay), Ignore)
}
