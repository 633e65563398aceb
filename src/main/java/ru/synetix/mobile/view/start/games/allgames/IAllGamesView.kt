package ru.synetix.mobile.view.start.games.allgames

import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.view.IView

interface IAllGamesView : IView {

    fun showRefresh()

    fun hideRefresh()

    fun showProgress()

    fun hideProgress()

    fun showGames(games: List<Game>)

    fun addGames(games: List<Game>)

    fun showPaginationNetworkError()

    fun showPaginationUnhandledError()

    /**
     * Передаем в метод лямбду, которая принимает позицию последнего видимого айтема
     * и позицию последнего айтема
     */
    fun setOnScrollListener(listener: (Int, Int) -> Unit)

    fun removeOnScrollListener()
}
