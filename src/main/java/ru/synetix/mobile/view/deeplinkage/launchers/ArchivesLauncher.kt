/*
 * Maps an archives deep link straight to the archives screen, with no lookup and no input.
 */
package ru.synetix.mobile.view.deeplinkage.launchers

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.view.deeplinkage.ArchivesScreen
import ru.synetix.mobile.view.deeplinkage.Launcher
import ru.synetix.mobile.view.deeplinkage.StartData

object ArchivesLauncher : Launcher<Unit> {
    /**
     * Overload for callers with no input; it passes Unit to the interface method.
     */
    fun launch(): Single<StartData> = launch(Unit)
    override fun launch(inputData: Unit): Single<StartData> = Single.just(ArchivesScreen)
}
