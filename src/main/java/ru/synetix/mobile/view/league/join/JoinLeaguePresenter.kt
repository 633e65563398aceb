/*
 * Runs the join-league flow: it decides whether onboarding, league choice, rules, the first-medal
 * page or an exit is shown, and it asks the repository to join. After the view attaches, current
 * league info is read from cache. Whether joining is open is pushed into an AsyncSubject, so any
 * navigation that waits on it runs only once that load has finished. Joining maps the chosen role
 * to a repository league and moves to the first-medal page when it completes.
 */
package ru.synetix.mobile.view.league.join

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.AsyncSubject
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.domain.usecase.isPreregistration
import ru.synetix.mobile.domain.usecase.joinAvailable
import ru.synetix.mobile.rx.complete
import ru.synetix.mobile.storage.StorageType
import ru.synetix.mobile.storage.repository.ILeagueRepository
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.view.BasePresenter

class JoinLeaguePresenter(
    private val includeOnboarding: Boolean,
    private val isInLeague: Boolean
) : BasePresenter<IJoinLeagueView>() {

    @Inject
    lateinit var leagueRepository: ILeagueRepository

    /**
     * An AsyncSubject gives its last value only after it completes, including to late subscribers,
     * so subscribing before or after the load finishes gives the same result.
     */
    private var leagueJoinAvailable: AsyncSubject<Boolean> = AsyncSubject.create()

    private var joinLeagueDiaposable: Disposable? = null

    /**
     * Set as a side effect of the availability load and stays false until that load succeeds.
     */
    private var isPreregistration = false

    init {
        App.repositoryComponent.inject(this)
    }

    override fun afterViewAttached(attachedView: IJoinLeagueView) {
        // The onboarding-shown flag is saved before navigating, and the availability load still
        // starts so the last onboarding step can use it.
        if (includeOnboarding) {
            Preferences.leagueOnboardingShown.set(true)
            attachedView.goTo(JoinLeaguePage.Onboarding, false)
        } else {
            goToJoinPageIfAvailable(false)
        }
        loadLeagueJoinAvailable()
    }

    fun onboardingLastNextClicked() {
        // Users already in a league skip league choice after onboarding.
        if (!isInLeague) {
            goToJoinPageIfAvailable(true)
        } else {
            view?.exit()
        }
    }

    fun loggedIn() {
        checkIsInLeague()
    }

    fun leagueChosen(league: JoinLeagueType) {
        view?.goTo(JoinLeaguePage.Rules(league), true)
    }

    fun joinClicked(league: JoinLeagueType) {
        joinLeague(league)
    }

    /**
     * Disposing the pending join keeps its callbacks from notifying or navigating after the rules
     * page is gone.
     */
    fun rulesScreenAbandoned() {
        joinLeagueDiaposable?.dispose()
    }

    fun isPreregistration(): Boolean =
        isPreregistration

    fun finish() {
        view?.exit()
    }

    private fun checkIsInLeague() {
        // Checks against every LeagueType value; true exits, false opens league choice with the
        // flag set to true.
        leagueRepository.isInLeague(*LeagueType.values())
                .observeOn(mainThread()).execute(
            onSuccess = {
                if (it) {
                    view?.exit()
                } else {
                    view?.goTo(JoinLeaguePage.ChooseLeague(true), false)
                }
            },
            onError = {
                view?.showErrorSalo(it, true)
            }
        )
    }

    private fun joinLeague(league: JoinLeagueType) {
        joinLeagueDiaposable = leagueRepository.joinLeague(
                when (league) {
                    JoinLeagueType.STREAMER -> LeagueType.LS_S7_STREAMERS
                    JoinLeagueType.VIEWER -> LeagueType.LS_S7_VIEWERS
                }
            ).observeOn(mainThread()).execute(
            onComplete = {
                view?.notifyJoined()
                view?.goTo(JoinLeaguePage.FirstMedal(league), true)
            },
            onError = {
                view?.notifyJoinFailed()
                view?.showErrorSalo(it, false)
            }
        )
    }

    private fun goToJoinPageIfAvailable(addToBackStack: Boolean) {
        // Defers navigation until the availability value arrives; a false value, including one
        // from a failed load, closes the view.
        leagueJoinAvailable.subscribe {
            if (it) {
                view?.goTo(JoinLeaguePage.ChooseLeague(Preferences.isLogin.get()), addToBackStack)
            } else {
                view?.exit()
            }
        }.addTo(compositeDisposable)
    }

    private fun loadLeagueJoinAvailable() {
        leagueRepository.getCurrentLeaguesInfo(StorageType.CACHE)
                .map {
                    // Only the first league in the list is considered; this runs on the loading
                    // thread, before the result moves to the main thread.
                    isPreregistration = it.firstOrNull().isPreregistration()
                    it.firstOrNull().joinAvailable()
                }.onErrorReturn {
                    false
                }
                .observeOn(mainThread()).execute(
            onSuccess = { leagueJoinAvailable.complete(it) }
        )
    }
}
