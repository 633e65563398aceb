/*
 * Maps input of type D to a StartData asynchronously through a Single.
 */
package ru.synetix.mobile.view.deeplinkage

import io.reactivex.rxjava3.core.Single

interface Launcher<D> {
    fun launch(inputData: D): Single<StartData>
}
