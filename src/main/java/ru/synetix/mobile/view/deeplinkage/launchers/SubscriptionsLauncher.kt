/*
 * Launcher that needs no input and always emits StartSubscriptions at once; the no-argument launch
 * just passes Unit to the override.
 */
package ru.synetix.mobile.view.deeplinkage.launchers

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.view.deeplinkage.Launcher
import ru.synetix.mobile.view.deeplinkage.StartData
import ru.synetix.mobile.view.deeplinkage.StartSubscriptions

class SubscriptionsLauncher : Launcher<Unit> {
    fun launch(): Single<StartData> = launch(Unit)

    override fun launch(inputData: Unit): Single<StartData> {
        return Single.just(StartSubscriptions)
    }
}
