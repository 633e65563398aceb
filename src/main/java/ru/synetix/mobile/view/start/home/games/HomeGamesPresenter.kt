/*
 * Loads up to GAMES_LIMIT games for the home screen's games section and keeps the last list it
 * received, so the view can be redrawn without a new request. refresh() clears that list and
 * starts a request. The request posts its result on the main thread, then pushes the games and the
 * "show all" tile to the view. The returned Completable is the subject handed to followFinish.
 * Connectivity failures are dropped, and any other failure is passed to the listener set through
 * setOnUnhandledErrorListener.
 */
package ru.synetix.mobile.view.start.home.games

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.CompletableSubject

import javax.inject.Inject

import ru.synetix.mobile.App
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.interactor.IGameInteractor
import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.util.extension.reactivex.followFinish
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.view.BasePresenter

class HomeGamesPresenter : BasePresenter<IHomeGamesView>() {
    private val GAMES_LIMIT = 9

    @Inject
    lateinit var gameInteractor: IGameInteractor

    /**
     * Holds the last successful result. refresh() empties it, so restoreData shows an empty list
     * until the next response arrives.
     */
    private var data: List<Game> = listOf()

    private var gameDisposable: Disposable? = null

    private var unhandledErrorListener: (() -> Unit)? = null

    init {
        App.interactorComponent.inject(this)
    }

    fun refresh(): Completable {
        data = listOf()
        return requestGames()
    }

    fun setOnUnhandledErrorListener(l: () -> Unit) {
        unhandledErrorListener = l
    }

    override fun afterViewAttached(v: IHomeGamesView) {
        v.setShowAllClickListener {
            v.showAllGamesScreen()
        }
    }

    /**
     * Redraws from the cached list without a request. Does nothing while no view is attached.
     */
    fun restoreData() {
        view?.showGames(data)
    }

    private fun requestGames(): Completable {
        val observer = CompletableSubject.create()

        // Cancels any earlier request still in flight, so a slow older response cannot overwrite
        // data after a newer refresh.
        gameDisposable?.dispose()
        gameDisposable = gameInteractor.requestGames(GAMES_LIMIT)
            .observeOn(mainThread())
            .followFinish(observer)
            .execute(
                {
                    data = it
                    view?.showGames(it)
                    view?.showAllGamesView()
                },
                {
                    // Airplane and network errors are dropped silently. Any other error calls the
                    // listener if one is set. The view itself is not told in either case.
                    when (it) {
                        is StorageError.AirplaneError, is StorageError.NetworkError -> {
                            // connectivity errors are not reported to the listener
                        }
                        else -> {
                            unhandledErrorListener?.invoke()
                        }
                    }
                }
            )

        return observer
    }
}
