/*
 * Wraps an untyped Kotlin function as an RxJava Function, calling it unchanged.
 */
package ru.synetix.mobile.view.stream

import io.reactivex.rxjava3.functions.Function

private class StreamFunctionAdapter(
    private val function: (Any?) -> Any?
) : Function<Any?, Any?> {
    override fun apply(t: Any?): Any? = function(t)
}
