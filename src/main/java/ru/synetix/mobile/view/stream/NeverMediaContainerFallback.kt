/*
 * Error-resume function that swaps any failure of a MediaContainer Single for Single.never(), so
 * subscribers then get neither a value nor an error.
 */
package ru.synetix.mobile.view.stream

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

import ru.synetix.mobile.domain.model.stream.MediaContainer

private object NeverMediaContainerFallback : Function<Throwable, SingleSource<out MediaContainer>> {
    override fun apply(t: Throwable): SingleSource<out MediaContainer> = Single.never()
}
