/*
 * Stateless singleton launcher that takes no input and immediately emits VideosScreen; the
 * no-argument launch forwards Unit to the override.
 */
package ru.synetix.mobile.view.deeplinkage.launchers

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.view.deeplinkage.Launcher
import ru.synetix.mobile.view.deeplinkage.StartData
import ru.synetix.mobile.view.deeplinkage.VideosScreen

object VideosLauncher : Launcher<Unit> {
    fun launch(): Single<StartData> = launch(Unit)

    override fun launch(inputData: Unit): Single<StartData> {
        return Single.just(VideosScreen)
    }
}
