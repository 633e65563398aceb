/*
 * Wraps a bound reference to the fragment's render method so it can be passed as a function of two
 * StreamState values.
 */
package ru.synetix.mobile.view.stream

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

private class StreamInitializerInitPresenter1(fragment: StreamFragment) :
        FunctionReferenceImpl(2, fragment, StreamFragment::class.java, "render", "render(Lru/synetix/mobile/view/stream/StreamState;Lru/synetix/mobile/view/stream/StreamState;)V", 0),
        Function2<StreamState, StreamState, Any?> {

    /**
     * Casts the bound receiver back to StreamFragment and forwards both states in order.
     */
    override fun invoke(p1: StreamState, p2: StreamState) = (this.receiver as StreamFragment).render(p1, p2)
}
