/*
 * Shared bar animations: each one runs a 0.3-second fade and a translation in parallel.
 */
package ru.synetix.mobile.view.common.salo.animations

import ru.synetix.mobile.animations.reanimate
import ru.synetix.mobile.animations.api.fadeIn
import ru.synetix.mobile.animations.api.fadeOut
import ru.synetix.mobile.animations.api.instant
import ru.synetix.mobile.animations.api.translateX
import ru.synetix.mobile.animations.api.translateY
import ru.synetix.mobile.animations.core.Seconds

internal val appearAnimation = reanimate {
    parallel(
        { fadeIn(Seconds(0.3f)) },
        { translateY(20f..0f, Seconds(0.3f)) },
    )
}

/**
 * A side dismissal slides 60 along X, and any other slides 20 along Y. andThen is added as an
 * instant step after the parallel block.
 */
internal fun dismissAnimation(isToSide: Boolean, andThen: () -> Unit) = reanimate {
    parallel(
        { fadeOut(Seconds(0.3f)) },
        {
            if (isToSide) {
                translateX(0f..60f, Seconds(0.3f))
            } else {
                translateY(0f..20f, Seconds(0.3f))
            }
        }
    )
    instant(andThen)
}
