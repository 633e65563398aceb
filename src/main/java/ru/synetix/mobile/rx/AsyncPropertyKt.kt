/*
 * Lets an AsyncSubject act as a delegated property whose value arrives once the subject completes.
 */
package ru.synetix.mobile.rx

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.AsyncSubject
import kotlin.reflect.KProperty

fun <T> asyncProperty(): AsyncSubject<T> = AsyncSubject.create()

fun <T> AsyncSubject<T>.get(): Single<T> = firstOrError()

/**
 * Blocks the reading thread until completion; an empty completion throws.
 */
operator fun <T> AsyncSubject<T>.getValue(thisRef: Any?, kProperty: KProperty<*>): T =
    blockingFirst()
