/*
 * Starts a sequence on a view and returns its runner for halting.
 */
package ru.synetix.mobile.animations

import android.view.View

fun ReanimateSequence.runFor(target: View) = BriskRunner(animationTree, target).also {
    it.start()
}
