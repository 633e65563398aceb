package ru.synetix.mobile.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.BiFunction
import ru.synetix.mobile.util.functions.forget2

/** Pairs each item with an emission of [other], keeping only the item. */
fun <A> Observable<A>.takeWhen(other: ObservableSource<*>): Observable<A> =
    zipWith(other, BiFunction(::forget2))
