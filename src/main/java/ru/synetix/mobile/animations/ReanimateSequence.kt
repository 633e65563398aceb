/*
 * Holds the built tree that runFor hands to a runner.
 */
package ru.synetix.mobile.animations

import ru.synetix.mobile.animations.core.AnimationTree

data class ReanimateSequence internal constructor(internal val animationTree: AnimationTree)
