/*
 * Callback with no arguments that calls showStickersOrAuthorizeLandscape(false, false) on the
 * initializer's fragment, without emitting any event.
 */
package ru.synetix.mobile.view.stream

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

private class StreamInitializerInitStickersApplyLambda2(private val initializer: StreamFragment.StreamInitializer) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        initializer.fragment.showStickersOrAuthorizeLandscape(false, false)
    }
}
