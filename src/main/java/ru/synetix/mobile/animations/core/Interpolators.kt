/*
 * Supplies interpolators that map elapsed time and duration to progress. Linear caps progress at 1
 * but not below 0, and adapt passes the elapsed fraction to an Android interpolator.
 */
package ru.synetix.mobile.animations.core

import android.view.animation.AccelerateDecelerateInterpolator

object Interpolators {
    val Linear: Interpolator = { progressElapsed, duration -> (progressElapsed / duration).coerceAtMost(1.0f) }

    fun adapt(androidInterpolator: android.view.animation.Interpolator): Interpolator = {
            elapsed, duration -> androidInterpolator.getInterpolation(elapsed / duration)
    }

    val AccelerateDecelerate: Interpolator = adapt(AccelerateDecelerateInterpolator())
}
