/*
 * Error consumer that sets the shared BooleanRef to true on any throwable, so code holding the
 * same ref can see an error passed.
 */
package ru.synetix.mobile.view.stream

import io.reactivex.rxjava3.functions.Consumer

import kotlin.jvm.internal.Ref

private class MarkNetworkFailure(
    private val fromNetwork: Ref.BooleanRef
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        fromNetwork.element = true
    }
}
