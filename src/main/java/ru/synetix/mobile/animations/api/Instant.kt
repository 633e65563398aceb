/*
 * Runs a block as a zero-length ReanimateContext step; the applicator's two arguments are ignored.
 */
package ru.synetix.mobile.animations.api

import ru.synetix.mobile.animations.ReanimateContext
import ru.synetix.mobile.animations.core.Seconds
import ru.synetix.mobile.animations.util.zeroPoint

fun ReanimateContext.instant(block: () -> Unit) {
	applicator(ticks(zeroPoint, Seconds(0f))) { _, _ -> block() }
}
