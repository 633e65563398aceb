/*
 * Serves as an error-resume function that replaces any failure of a MediaContainer observable with
 * an empty one, so the stream completes without erroring.
 */
package ru.synetix.mobile.view.stream

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import ru.synetix.mobile.domain.model.stream.MediaContainer

private object EmptyMediaContainerFallback : Function<
    Throwable,
    ObservableSource<out MediaContainer>
    > {
    override fun apply(t: Throwable): ObservableSource<out MediaContainer> = Observable.empty()
}
