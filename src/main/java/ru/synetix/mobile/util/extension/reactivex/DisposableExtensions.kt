/*
 * Adds a Disposable to a CompositeDisposable and returns that same Disposable, so the call can be
 * chained straight after subscribe.
 */
package ru.synetix.mobile.util.extension.reactivex

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

fun <T : Disposable> T.addTo(compositeDisposable: CompositeDisposable) = apply {
    compositeDisposable.add(this)
}
