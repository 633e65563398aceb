/*
 * Drives a built animation tree on a view, once per animation frame. On each tick, start() turns
 * the elapsed time into a window in seconds. It passes that window and the shared collector list
 * to queryRunners. It then runs every collected runner against the target through runApplicator.
 * It clears the list afterwards. When a tick collects nothing, the runner halts itself.
 */
package ru.synetix.mobile.animations

import android.animation.TimeAnimator
import android.view.View
import ru.synetix.mobile.animations.core.AnimationRunner
import ru.synetix.mobile.animations.core.AnimationTree
import ru.synetix.mobile.animations.core.queryRunners
import ru.synetix.mobile.animations.core.runApplicator

class BriskRunner internal constructor(
    private val runners: AnimationTree,
    private val target: View
) {
    /**
     * Must be started by start(); halt() cancels it.
     */
    private val timer = TimeAnimator()
    /**
     * Refilled for every tick and cleared at its end.
     */
    private val collector = ArrayList<AnimationRunner>()

    internal fun start() {
        timer.setTimeListener(object : TimeAnimator.TimeListener {
            override fun onTimeUpdate(animation: TimeAnimator, totalTimeMillis: Long, deltaMillis: Long) {
                // Window runs from the previous tick's time to this one, in seconds: at total 1016
                // ms and delta 16 ms it is 1.0..1.016.
                queryRunners(
                    runners,
                    (totalTimeMillis - deltaMillis) / 1000f,
                    totalTimeMillis / 1000f,
                    collector
                )

                collector.forEach {
                    target.runApplicator(
                        totalTimeMillis / 1000f,
                        deltaMillis / 1000f,
                        it
                    )
                }

                // Nothing left to run: stop ticking
                if (collector.isEmpty()) {
                    halt()
                }

                // Cleared only after the empty check, so the halt decision sees this tick's
                // runners.
                collector.clear()
            }
        })

        timer.start()
    }

    fun halt() {
        timer.cancel()
    }
}
