/*
 * Handles a sticker click, given the sticker's Long id.
 */
package ru.synetix.mobile.view.stream

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

private class StreamInitializerInitStickersApplyLambda1(private val initializer: StreamFragment.StreamInitializer)
    : Lambda<Unit>(1), Function1<Long, Unit> {
    override fun invoke(p1: Long) {
        with(initializer.fragment) {
            // The click event is emitted before showStickersOrAuthorizeLandscape(false, false) is
            // called.
            streamScreenEvents.onNext(StreamScreenEvent.StickerClick(p1))
            showStickersOrAuthorizeLandscape(false, false)
        }
    }
}
