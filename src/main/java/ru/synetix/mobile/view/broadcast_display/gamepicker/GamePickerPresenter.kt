/*
 * Runs the game picker screen. On subscribe it loads popular games, and each search-text change
 * loads either popular games or query results. Both loads take a new searchRequestId and check it
 * again when the result arrives, so only the newest request may set state or show an error snack.
 * Selecting a game emits a close action that carries that game.
 */
package ru.synetix.mobile.view.broadcast_display.gamepicker

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.synetix.mobile.App
import ru.synetix.mobile.domain.interactor.IGameInteractor
import ru.synetix.mobile.util.extension.getSnackErrorType
import ru.synetix.mobile.view.old.StatePresenter

class GamePickerPresenter : StatePresenter<GamePickerState, GamePickerAction, GamePickerMutation>(
    GamePickerState.Placeholders
) {

    @Inject
    lateinit var gameInteractor: IGameInteractor

    /**
     * Holds how many search results the current query has returned. It is reset to 0 on each new
     * search and grows by the size of each result.
     */
    private var offSet = 0

    /**
     * Each load increments this value. Volatile makes the newest value visible across threads, so
     * older responses can spot that they were superseded.
     */
    @Volatile
    private var searchRequestId = 0

    init {
        App.interactorComponent.inject(this)
    }

    override fun onSubscribe() {
        loadPopularGames()
    }

    /**
     * Neither branch changes the state directly and both return null as the second value. All
     * visible changes go through setState inside the loaders.
     */
    override fun update(state: GamePickerState, mutation: GamePickerMutation) = when (mutation) {
        is GamePickerMutation.SearchTextChanged -> {
            onSearchTextChanged(mutation.text)
            Pair(state, null)
        }
        is GamePickerMutation.GameSelected -> {
            action(GamePickerAction.CloseWithResult(mutation.game))
            Pair(state, null)
        }
    }

    // An empty query falls back to the popular games list
    private fun onSearchTextChanged(text: String) {
        if (text.isEmpty()) {
            loadPopularGames()
        } else {
            loadGames(text)
        }
    }

    private fun loadGames(query: String) {
        offSet = 0
        // Example: typing fires loads with ids 3 and 4. If the id 3 result arrives last, the check
        // sees 3 != 4 and drops it.
        val requestId = ++searchRequestId
        setState(GamePickerState.Loader(true))
        // The request runs on the IO dispatcher, while every state and action update is switched
        // back to Main.
        launch(Dispatchers.IO) {
            try {
                val newData = gameInteractor.requestGamesByQuery(query, 0)
                withContext(Dispatchers.Main) {
                    if (requestId != searchRequestId) return@withContext
                    setState(GamePickerState.Loader(false))
                    setState(
                        if (newData.isEmpty()) GamePickerState.SearchNoData
                        else GamePickerState.SearchGames(newData)
                    )
                    // After a first result of 20 games, offSet becomes 20.
                    offSet += newData.size
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    if (requestId != searchRequestId) return@withContext
                    setState(GamePickerState.Loader(false))
                    // The snack's retry reruns the same query and takes a fresh request id.
                    action(GamePickerAction.ErrorSnack(e.getSnackErrorType {
                        loadGames(query)
                    }))
                }
            }
        }
    }

    private fun loadPopularGames() {
        val requestId = ++searchRequestId
        setState(GamePickerState.Loader(true))
        gameInteractor.getPopularGames().execute({
            // The same staleness guard applies here, so a popular list that arrives after a newer
            // search does not overwrite it.
            if (requestId != searchRequestId) return@execute
            setState(GamePickerState.Loader(false))
            setState(GamePickerState.PopularGames(it))
        }, {
            if (requestId != searchRequestId) return@execute
            setState(GamePickerState.Loader(false))
            action(GamePickerAction.ErrorSnack(it.getSnackErrorType {
                loadPopularGames()
            }))
        })
    }
}
