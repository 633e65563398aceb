/*
 * Singleton launcher that emits StartPrivacy immediately for a Unit input; the no-argument launch
 * forwards Unit to the override.
 */
package ru.synetix.mobile.view.deeplinkage.launchers

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.view.deeplinkage.Launcher
import ru.synetix.mobile.view.deeplinkage.StartData
import ru.synetix.mobile.view.deeplinkage.StartPrivacy

object PrivacyLauncher : Launcher<Unit> {
    override fun launch(inputData: Unit): Single<StartData> {
        return Single.just(StartPrivacy)
    }

    fun launch(): Single<StartData> = launch(Unit)
}
