/*
 * Wraps a bound reference to the fragment's action method as a function taking one StreamAction.
 */
package ru.synetix.mobile.view.stream

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

private class StreamInitializerInitPresenter2(fragment: StreamFragment) :
        FunctionReferenceImpl(1, fragment, StreamFragment::class.java, "action", "action(Lru/synetix/mobile/view/stream/StreamAction;)V", 0),
        Function1<StreamAction, Any?> {

    /**
     * Forwards the action to the fragment given at construction.
     */
    override fun invoke(p1: StreamAction) = (this.receiver as StreamFragment).action(p1)
}
