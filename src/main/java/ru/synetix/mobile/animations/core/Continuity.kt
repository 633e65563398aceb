package ru.synetix.mobile.animations.core

/**
 * Defines how an animation is laid out in time: played once or repeated.
 */
internal sealed class Continuity {
    /**
     * Just plays once
     */
    object Singular: Continuity()
    /**
     * Repeats itself every sequenceLength
     */
    data class Repeat(val sequenceLength: Float, val sequenceOffset: Float, val offset: Float): Continuity()
}
