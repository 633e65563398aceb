/*
 * Error fallback for a Single of a user id: a NullPointerException becomes the id 0L, and every
 * other error is re-emitted unchanged.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

object UserIdErrorFallback : Function<Throwable, SingleSource<out Long>> {

    override fun apply(e: Throwable): SingleSource<out Long> {
        return if (e is NullPointerException) Single.just(0L) else Single.error(e)
    }

}
