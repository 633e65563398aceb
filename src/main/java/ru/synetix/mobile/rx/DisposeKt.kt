/*
 * Disposes whatever the property holds, if anything, then clears it.
 */
package ru.synetix.mobile.rx

import io.reactivex.rxjava3.disposables.Disposable
import kotlin.reflect.KMutableProperty0

fun dispose(prop: KMutableProperty0<Disposable?>) {
    prop.get()?.dispose()
    prop.set(null)
}
