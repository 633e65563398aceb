/*
 * RxJava error mapper that turns any thrown error into the value false.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.functions.Function

object AlwaysFalseOnError : Function<Throwable, Boolean> {

    override fun apply(e: Throwable): Boolean = false

}
