/*
 * Drives a paginated list of games. On attach or refresh it subscribes to
 * gameInteractor.requestGames() on the main thread and passes a trigger Observable whose emitter
 * is kept in loadMoreEmitter; loadMore pushes Unit through that emitter to ask for the next page.
 * GameSubscriber shows the first page, appends later pages and re-arms the scroll listener, which
 * onScroll removes once the user nears the end. The isFirstPageLoaded and isLoadedOnce flags
 * decide whether an error appears as a pagination error, a snackbar or a full-screen error view.
 */
package ru.synetix.mobile.view.start.games.allgames

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import javax.inject.Inject
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.interactor.IGameInteractor
import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.rx.ObservableSubscriber
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.view.BasePresenter
import ru.synetix.mobile.view.common.error.AirplaneModeErrorFragment
import ru.synetix.mobile.view.common.error.NetworkErrorFragment
import ru.synetix.mobile.view.common.error.UnhandledErrorFragment

class AllGamesPresenter : BasePresenter<IAllGamesView>() {

    companion object {

        //Просим лоадить следующую страничку прокрутив на 4 айтема до конца
        private const val OFFSET_TO_LOAD_MORE = 4.0
    }

    @Inject
    lateinit var gameInteractor: IGameInteractor

    init {
        App.interactorComponent.inject(this)
    }

    private var isFirstPageLoaded = false

    /**
     * Флаг того, что данные хотя бы один раз успешно загрузились.
     * Если нет, то ошибку загрузки показываем во всю страницу
     */
    private var isLoadedOnce = false
    /**
     * Set when an empty page arrives after the first one, and cleared only by onRefresh; while it
     * is set, onScroll never calls loadMore.
     */
    private var isCompletelyLoaded = false
    private var isLoading = false
    /**
     * Replaced on every loadGames call when the new trigger is subscribed, so loadMore always
     * signals the latest request.
     */
    private var loadMoreEmitter: ObservableEmitter<Unit>? = null

    fun onRefresh() {
        // Reset before loading so that the first page of the new request goes through showGames
        // and replaces the list instead of being appended.
        isFirstPageLoaded = false
        isCompletelyLoaded = false
        loadGames()
    }

    fun onPaginationRetryClick() {
        loadMore()
    }

    override fun afterViewAttached(attachedView: IAllGamesView) {
        onRefresh()
    }

    private fun loadGames() {
        isLoading = true

        val triggerOnLoadMoreRequested = Observable.create<Unit> {
            loadMoreEmitter = it
        }

        val loadGames = gameInteractor.requestGames()
                .observeOn(mainThread())
                .doOnEach {
                    view?.hideProgress()
                    isLoading = false
                }

        loadGames.execute(GameSubscriber(), triggerOnLoadMoreRequested)
    }

    private fun loadMore() {
        isLoading = true

        view?.showProgress()
        loadMoreEmitter?.onNext(Unit)
    }

    inner class GameSubscriber : ObservableSubscriber<List<Game>> {

        override fun onNext(result: List<Game>) {
            // An empty page after the first marks the end. An empty first page is shown as an
            // empty list and leaves isFirstPageLoaded false.
            if (result.isEmpty()) {
                if (isFirstPageLoaded) {
                    isCompletelyLoaded = true
                } else {
                    view?.showGames(result)
                }
                return
            }
            view?.let {
                if (isFirstPageLoaded) {
                    it.addGames(result)
                } else {
                    it.showGames(result)
                }
                // onScroll removes the listener, so it is added again only after a non-empty page;
                // an empty page leaves it removed, which stops further scroll-driven loads.
                it.setOnScrollListener(this@AllGamesPresenter::onScroll)
            }
            isFirstPageLoaded = true
            isLoadedOnce = true
        }

        override fun onError(error: Throwable) {
            // A failed pull to refresh keeps the old games, so its spinner is stopped here.
            view?.hideRefresh()
            when (error) {
                is StorageError.NetworkError -> onNetworkError()
                is StorageError.AirplaneError -> onAirplaneModeError()
                else -> onUnhandledError(error)
            }
        }

        private fun onNetworkError() {
            // After the first page, the error belongs to a later page and is shown inline; before
            // it, a snackbar is used if some earlier load succeeded, otherwise a full-screen view.
            if (isFirstPageLoaded) {
                view?.showPaginationNetworkError()
            } else {
                if (isLoadedOnce) {
                    showNetworkSnackError()
                } else {
                    view?.showErrorView(NetworkErrorFragment.createInstance())
                }
            }
        }

        private fun onAirplaneModeError() {
            if (isFirstPageLoaded) {
                view?.showPaginationNetworkError()
            } else {
                if (isLoadedOnce) {
                    showNetworkSnackError()
                } else {
                    view?.showErrorView(AirplaneModeErrorFragment.createInstance())
                }
            }
        }

        private fun onUnhandledError(throwable: Throwable) {
            if (isFirstPageLoaded) {
                view?.showPaginationUnhandledError()
            } else {
                if (isLoadedOnce) {
                    view?.showUnhandledError(throwable)
                } else {
                    view?.showErrorView(UnhandledErrorFragment.createInstance().apply {
                        // Retry from the full-screen error restarts loading from the first page.
                        onRetryListener = {
                            onRefresh()
                        }
                    })
                }
            }
        }

        /**
         * Показывает сообщение об ошибке сети и предлагает обновить страницу
         */
        private fun showNetworkSnackError() {
            Analytics.Common.reportNetworkErrorShown(Analytics.Common.ErrorType.SNACK)
            view?.showErrorSalo(R.string.error_network_snackbar_refresh, R.string.common_refresh, true) {
                // The refresh spinner is shown again because the retry goes through the same path
                // as a pull to refresh.
                view?.showRefresh()
                onRefresh()
            }
        }
    }

    /**
     * Если уже показали прогрес бар при запросе следующей страницы или загрузка в процессе,
     * то грузить его повторно не надо. А дожидаться разгруска + следующего срабатывания onScroll
     */
    fun onScroll(currentLastPosition: Int, lastPosition: Int) {
        if (currentLastPosition < lastPosition - OFFSET_TO_LOAD_MORE) return
        // Removed before the other checks, so crossing the threshold sends at most one request
        // until the next non-empty page re-adds the listener.
        view?.removeOnScrollListener()
        if (isCompletelyLoaded) return
        if (isLoading) return
        loadMore()
    }
}
