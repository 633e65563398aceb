package ru.synetix.mobile.animations.core

/**
 * Interval tree node split at median; segments holds runners whose spans contain it.
 */
internal data class AnimationTree(
    val median: Float,
    val left: AnimationTree?,
    val right: AnimationTree?,
    val leftSegments: List<AnimationRunner>,
    val rightSegments: List<AnimationRunner>,
) {
}
