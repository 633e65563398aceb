/*
 * Turns a game id into a StartGame target after requesting the game through the interactor, or
 * gives StartAllGames when no id is supplied.
 */
package ru.synetix.mobile.view.deeplinkage.launchers

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.interactor.IGameInteractor
import ru.synetix.mobile.view.deeplinkage.Launcher
import ru.synetix.mobile.view.deeplinkage.StartAllGames
import ru.synetix.mobile.view.deeplinkage.StartData
import ru.synetix.mobile.view.deeplinkage.StartErrorScreen
import ru.synetix.mobile.view.deeplinkage.StartGame

class GameLauncher(
    private val gameInteractor: IGameInteractor
) : Launcher<Long> {

    override fun launch(inputData: Long): Single<StartData> {
        return gameInteractor.requestGame(inputData)
            .map<StartData> { StartGame(it.id) }
            .onErrorReturn { StartErrorScreen }
    }

    fun launch(): Single<StartData> = Single.just(StartAllGames)
}
