package ru.synetix.mobile.animations.core

import kotlin.ranges.ClosedFloatingPointRange

/**
 * This is an entity that encapsulates the logic that is encoded with a declared animation.
 *
 * Please do not use directly, treat as an implementation detail.
 */
internal data class AnimationRunner(
    val timeSpan: ClosedFloatingPointRange<Float>,
    val ticks: TicksEmitter,
    val applicator: Applicator,
    val continuity: Continuity = Continuity.Singular,
) {
}
