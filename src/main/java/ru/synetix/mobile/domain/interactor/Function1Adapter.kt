/*
 * Adapts a Kotlin (Any) -> Any? lambda to the RxJava Function interface.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.functions.Function

class Function1Adapter(private val function: (Any) -> Any?) : Function<Any, Any?> {

    override fun apply(t: Any): Any? = function(t)

}
