/*
 * Coordinates the home start screen by owning four section presenters (interesting, promoted,
 * live, games), attaching them when the view attaches and detaching them before it detaches. A
 * refresh merges each section's refresh Completable with a lookup of the user's current live
 * stream, and RefreshSubscriber turns the outcome into a hidden error, an error screen or a
 * snackbar. The flags isViewShowedBefore and isHomeStartLoaded decide whether a re-attached view
 * gets its cached section data and scroll offset back or a full refresh. The version check, ad
 * banner and notification text are requested again on every attach, separately from the refresh.
 */
package ru.synetix.mobile.view.start.home

import android.view.View
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.CompletableSubject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.interactor.IAppVersionInteractor
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor
import ru.synetix.mobile.domain.interactor.INotificationInteractor
import ru.synetix.mobile.domain.usecase.AdsUC
import ru.synetix.mobile.rx.CompletableSubscriber
import ru.synetix.mobile.storage.repository.IAdsRepository
import ru.synetix.mobile.storage.repository.IFirebaseRepository
import ru.synetix.mobile.util.Environment
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.util.extension.reactivex.followFinish
import ru.synetix.mobile.view.BasePresenter
import ru.synetix.mobile.view.common.error.AirplaneModeErrorFragment
import ru.synetix.mobile.view.common.error.NetworkErrorFragment
import ru.synetix.mobile.view.start.home.games.HomeGamesPresenter
import ru.synetix.mobile.view.start.home.interesting.HomeInterestingPresenter
import ru.synetix.mobile.view.start.home.live.HomeLivePresenter
import ru.synetix.mobile.view.start.home.promoted.HomePromotedPresenter

class HomeStartPresenter : BasePresenter<IHomeStartView>() {

    private val interestingPresenter = HomeInterestingPresenter()
    /**
     * Both lambdas go through the nullable view, so they do nothing while no view is attached.
     */
    private val promotedPresenter = HomePromotedPresenter(
        { view?.showPromoSection() },
        { view?.hidePromoSection() }
    )
    private val livePresenter = HomeLivePresenter()
    private val gamesPresenter = HomeGamesPresenter()

    /**
     * Shared by the interesting and live sections, it passes the tapped stream's ids and shared
     * transition view to the media container screen unchanged.
     */
    private val onStreamClickListener: (Long, Long, View) -> Unit =
        { mediaContainerId: Long, channelId: Long, sharedViewForTransitions: View ->
            view?.showMediaContainerScreen(mediaContainerId, channelId, sharedViewForTransitions)
        }

    @Inject
    lateinit var notificationInteractor: INotificationInteractor

    @Inject
    lateinit var currentUserInteractor: ICurrentUserInteractor

    @Inject
    lateinit var firebaseRepository: IFirebaseRepository

    @Inject
    lateinit var adsRepository: IAdsRepository

    @Inject
    lateinit var appVersionInteractor: IAppVersionInteractor

    /**
     * Kept so the next refresh can dispose this one, leaving only one refresh chain running at a
     * time.
     */
    private var refreshDisposable: Disposable? = null
    private var currentStreamLinkDisposable: Disposable? = null

    /**
     * Captured from the view in beforeViewDetached and scrolled back to only when a re-attached
     * view restores cached data.
     */
    private var verticalScrollAmount: Int = 0
    private var isViewShowedBefore = false
    /**
     * Set only in RefreshSubscriber.onComplete, which also runs for unclassified errors. Once it
     * is true, later network failures show a snackbar instead of a full-screen error.
     */
    private var isHomeStartLoaded = false

    private val adsUC: AdsUC

    init {
        // Injection has to run before AdsUC is built, because its constructor reads the lateinit
        // repositories and would throw if they were still unset.
        App.interactorComponent.inject(this)
        adsUC = AdsUC(firebaseRepository, adsRepository)
    }

    fun onRefresh() {
        // Disposing the previous chain keeps an older refresh from hiding the indicator or
        // reporting an error after a newer one has started.
        refreshDisposable?.dispose()

        // doOnEvent fires on completion and on error, so the indicator hides either way. Merge
        // ends at the first error without waiting for the remaining sources.
        val refreshAllCompletable = Completable.merge(getRefreshCompletables())
                .observeOn(mainThread())
                .doOnEvent { view?.hideRefresh() }

        refreshDisposable = refreshAllCompletable.execute(RefreshSubscriber())
        // The top views are shown straight away, whatever the outcome of the refresh.
        view?.showTopViews()
    }

    fun onNewVersionAvailableClicked() {
        view?.openUrl("https://play.google.com/store/apps/details?id=ru.synetix.mobile")
    }

    fun onCloseNotificationClicked() {
        notificationInteractor.setCancelNotificationTime()
    }

    override fun afterViewAttached(attachedView: IHomeStartView) {
        attachedView.apply {
            attachInterestingPresenter(interestingPresenter)
            attachPromotedPresenter(promotedPresenter)
            attachLivePresenter(livePresenter)
            attachGamesPresenter(gamesPresenter)
        }
        interestingPresenter.setOnStreamClickListener(onStreamClickListener)
        livePresenter.setOnStreamClickListener(onStreamClickListener)

        // Each listener hides only its own section, and the live section gets no such listener.
        interestingPresenter.setOnUnhandledErrorListener {
            attachedView.hideInterestingSection()
        }
        promotedPresenter.setOnUnhandledErrorListener {
            attachedView.hidePromoSection()
        }
        gamesPresenter.setOnUnhandledErrorListener {
            attachedView.hideGamesSection()
        }

        processAppVersion()
        loadAdsBanner()
        requestNotificationText()

        // Cached data is restored only if the view was shown before and a refresh has finished at
        // least once. For example, a re-attach after a refresh that failed with a network error
        // refreshes again.
        if (isViewShowedBefore && isHomeStartLoaded) {
            interestingPresenter.restoreData()
            promotedPresenter.restoreData()
            livePresenter.restoreData()
            gamesPresenter.restoreData()

            view?.scrollToPosition(verticalScrollAmount)
        } else {
            onRefresh()
        }

        isViewShowedBefore = true
    }

    override fun beforeViewDetached(detachingView: IHomeStartView?) {
        super.beforeViewDetached(detachingView)

        isViewShowedBefore = true
        detachingView?.apply {
            // The offset is read from the view before the section presenters are detached from it.
            verticalScrollAmount = getRecyclerVerticalScrollAmount()
            detachInterestingPresenter(interestingPresenter)
            detachPromotedPresenter(promotedPresenter)
            detachLivePresenter(livePresenter)
            detachGamesPresenter(gamesPresenter)
        }
    }

    /**
     * The stream-link lookup is part of the list, so the refresh indicator also waits for it.
     */
    private fun getRefreshCompletables(): List<Completable> = listOf(
        updateCurrentStreamLink(),
        interestingPresenter.refresh(),
        promotedPresenter.refresh(),
        livePresenter.refresh(),
        gamesPresenter.refresh()
    )

    /**
     * Any exception, including one thrown by the view call on the main dispatcher, is swallowed. A
     * failure only leaves the notification text unshown.
     */
    private fun requestNotificationText() = launch(Dispatchers.IO) {
        try {
            val text = notificationInteractor.getNotification()

            withContext(Dispatchers.Main) {
                view?.showNotificationText(text)
            }
        } catch (e: Exception) {
            //Errors while loading the notification text are ignored
        }
    }

    private fun processAppVersion() {
        appVersionInteractor.isNewerVersionAvailable()
            .observeOn(AndroidSchedulers.mainThread())
            .execute {
            // The new-version info is shown only when the interactor emits true.
            if (it) view?.showNewVersionInfo()
        }
    }

    private fun loadAdsBanner() {
        adsUC.getAdBanner().execute({
            view?.showAd(it)
        })
    }

    private fun updateCurrentStreamLink(): Completable {
        // The merge in onRefresh waits on this subject. The lookup's own subscription is kept in
        // currentStreamLinkDisposable so that the next call can cancel it.
        val subject = CompletableSubject.create()

        currentStreamLinkDisposable?.dispose()

        val mediaContainerMaybe = currentUserInteractor.getCurrentLiveMediaContainer()
            .observeOn(AndroidSchedulers.mainThread())

        currentStreamLinkDisposable = mediaContainerMaybe.followFinish(subject).execute(
            { mediaContainer ->
                view?.apply {
                    // The click handler first reports the stream screen to analytics with the
                    // current channel's id, then opens that container's screen.
                    showCurrentStreamLink { sharedViewForTransitions ->
                        with(mediaContainer) {
                            Analytics.Stream.reportStreamScreenShown(
                                channel.id,
                                Analytics.Stream.Status.LIVE,
                                Analytics.Stream.OpenedFrom.MY_CURRENT_STREAM
                            )
                            showMediaContainerScreen(id, channel.id, sharedViewForTransitions)
                        }
                    }
                }
            }, {
                view?.hideCurrentStreamLink()
            }, {
                //On error the widget is hidden as well
                view?.hideCurrentStreamLink()
            }
        )

        return subject
    }

    /**
     * Interprets the merged refresh result, and it is the only place where isHomeStartLoaded
     * becomes true.
     */
    private inner class RefreshSubscriber : CompletableSubscriber {
        override fun onComplete() {
            isHomeStartLoaded = true

            view?.hideError()
        }

        override fun onError(error: Throwable) {
            // Authorization errors get their own view, while network and airplane-mode errors
            // depend on whether a load has already succeeded.
            when (error) {
                is StorageError.AuthorizationError -> view?.showUnauthorizedErrorView()
                is StorageError.NetworkError -> onNetworkError()
                is StorageError.AirplaneError -> onAirplaneModeError()
                else -> {
                    // Unclassified errors count as a finished load, so the screen stays usable and
                    // the error is only surfaced on dev builds.
                    onComplete()

                    if (Environment.isDevBuild) view?.showUnhandledError(error)
                }
            }
        }

        private fun onNetworkError() {
            // Before the first successful load there is no content to keep, so a full error
            // fragment replaces the screen. After that, only a snackbar is shown.
            if (isHomeStartLoaded) {
                showNetworkSnackError()
            } else {
                view?.showErrorView(
                    NetworkErrorFragment.createInstance()
                )
            }
        }

        private fun onAirplaneModeError() {
            // Same rule as for network errors, but with the airplane-mode fragment.
            if (isHomeStartLoaded) {
                showNetworkSnackError()
            } else {
                view?.showErrorView(
                    AirplaneModeErrorFragment.createInstance()
                )
            }
        }

        /**
         * The snackbar action shows the indicator and calls onRefresh again, which disposes any
         * refresh still running.
         */
        private fun showNetworkSnackError() {
            Analytics.Common.reportNetworkErrorShown(Analytics.Common.ErrorType.SNACK)
            view?.showErrorSalo(
                R.string.error_network_snackbar_refresh,
                R.string.common_refresh,
                true
            ) {
                view?.showRefresh()
                onRefresh()
            }
        }
    }
}
