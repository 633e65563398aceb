/*
 * Runs a league info screen as a state machine. Each mutation goes through update, which returns a
 * new LeagueInfoState and optional effects. The effect method runs those effects against the
 * repositories and use cases, and their results come back as further mutations. Construction
 * injects the repositories, builds both use cases and issues Refresh, which starts loading the
 * league, the card and the current user. The leaderboard is paged in PAGE_SIZE steps, using the
 * number of users already held as the offset, and the first page starts only once a card result
 * arrives after the card was cleared.
 */
package ru.synetix.mobile.view.league.info

import io.reactivex.rxjava3.disposables.Disposable

import javax.inject.Inject

import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.domain.usecase.LeagueCardUC
import ru.synetix.mobile.domain.usecase.LeagueLeaderboardUC
import ru.synetix.mobile.domain.usecase.started
import ru.synetix.mobile.storage.StorageType
import ru.synetix.mobile.storage.repository.ICurrentUserRepository
import ru.synetix.mobile.storage.repository.ILeagueRepository
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.types.just
import ru.synetix.mobile.util.types.none
import ru.synetix.mobile.view.StatePresenter
import ru.synetix.mobile.view.start.league.getTypeFormUrl

/**
 * Starts with the streamers type selected, so the first Refresh loads that league.
 */
class LeagueInfoPresenter :
    StatePresenter<LeagueInfoState, LeagueInfoMutation, LeagueInfoAction, LeagueInfoEffect, Unit>(
        LeagueInfoState(leagueType = LeagueType.LS_S7_STREAMERS)
    ) {

    private val leagueCardUC: LeagueCardUC
    private val leagueLeaderboardUc: LeagueLeaderboardUC
    /**
     * Holds the live card subscription so that a repeated LoadLeagueCard disposes the previous one
     * instead of stacking subscriptions.
     */
    private var leagueCardDisposable: Disposable? = null

    @Inject
    lateinit var currentUserRepository: ICurrentUserRepository

    @Inject
    lateinit var leagueRepository: ILeagueRepository

    init {
        // Must run before the use cases are built, because they take leagueRepository, and reading
        // that lateinit field earlier would throw.
        App.repositoryComponent.inject(this)

        leagueCardUC = LeagueCardUC(leagueRepository)
        leagueLeaderboardUc = LeagueLeaderboardUC(leagueRepository)

        // The screen loads itself on creation, so no outside call is needed to start.
        mutation(LeagueInfoMutation.Refresh)
    }

    override fun update(
        state: LeagueInfoState,
        mutation: LeagueInfoMutation
    ): Pair<LeagueInfoState, List<LeagueInfoEffect>?> =
        when {
            // Only the two season-7 types count as membership; the first match wins, and if the
            // user is in neither, this gives none().
            mutation is LeagueInfoMutation.LeaguesMemberReceived -> {
                val leagueMember =
                    mutation.leagues
                        .find { it == LeagueType.LS_S7_VIEWERS || it == LeagueType.LS_S7_STREAMERS }
                        ?.let { just(it) }
                        ?: none()
                state.copy(leagueMember = leagueMember) to null
            }
            mutation is LeagueInfoMutation.TypeClicked -> {
                // Any type other than streamers is reported as viewers.
                Analytics.League.reportLeagueTypeChanged(
                    if (mutation.type == LeagueType.LS_S7_STREAMERS)
                        Analytics.League.LeagueType.STREAMERS
                    else Analytics.League.LeagueType.VIEWERS
                )
                // Switching the type drops the old rows and stage and restarts paging at offset 0.
                state.copy(
                    leagueType = mutation.type,
                    stage = null,
                    users = emptyList(),
                    leaderboardProgress = true
                ) to listOf(LeagueInfoEffect.LoadNextPage(mutation.type, 0))
            }
            mutation is LeagueInfoMutation.LeagueReceived -> {
                // Membership is checked only after the league itself has arrived.
                // A league of this type exists, so the screen leaves the announcement.
                state.copy(league = mutation.league, started = true) to listOf(LeagueInfoEffect.CheckInLeague)
            }
            // Emits no effect when leagueMember is null or get() yields null, so exiting needs a
            // known membership.
            mutation == LeagueInfoMutation.ExitClicked -> {
                state to state.leagueMember?.get()?.let { listOf(LeagueInfoEffect.Exit(it)) }
            }
            mutation == LeagueInfoMutation.JoinClicked -> {
                // Onboarding is offered only for a started league that hasn't shown it yet
                val showdDesc = state.league.started() && !Preferences.leagueOnboardingShown.get()
                state to listOf(
                    LeagueInfoEffect.Action(
                        LeagueInfoAction.OpenJoinDialog(showdDesc)
                    )
                )
            }
            // The help link follows the currently selected type.
            mutation == LeagueInfoMutation.HelpClicked -> {
                state to listOf(
                    LeagueInfoEffect.Action(
                        LeagueInfoAction.OpenUrl(getTypeFormUrl(state.leagueType))
                    )
                )
            }
            // Asks for more only when canLoadNextLeaderboardPage allows it; the offset equals the
            // rows loaded so far, for example offset 40 after two pages.
            mutation == LeagueInfoMutation.LoadMoreTriggered -> {
                state to
                        if (canLoadNextLeaderboardPage(state))
                            listOf(
                                LeagueInfoEffect.LoadNextPage(
                                    state.leagueType,
                                    state.users.size
                                )
                            )
                        else null
            }
            // Leaves the state as it is.
            mutation == LeagueInfoMutation.UpdateMenu ->
                state to null
            // Keeps the selected type but clears the league, card and rows. Clearing the card
            // makes the next LeagueCardResult start paging from offset 0. leagueMember and started
            // are not reset here.
            mutation == LeagueInfoMutation.Refresh ->
                state.copy(
                    mainProgress = true,
                    leagueType = state.leagueType,
                    league = null,
                    card = null,
                    users = emptyList(),
                    leaderboardProgress = true
                ) to listOf(
                    LeagueInfoEffect.LoadLeague(state.leagueType),
                    LeagueInfoEffect.LoadLeagueCard(state.leagueType),
                    LeagueInfoEffect.LoadCurrentUser
                )
            // observeMyCard can emit more than once; only the first result after the card was
            // cleared starts page 0, and later results just replace the card.
            mutation is LeagueInfoMutation.LeagueCardResult -> {
                val effect = mutableListOf<LeagueInfoEffect>()
                if (state.card == null) {
                    effect += LeagueInfoEffect.LoadNextPage(state.leagueType, 0)
                }

                state.copy(
                    card = mutation.card,
                    leaderboardProgress = false
                ) to effect
            }
            // Replaces the stored user on each emission from observeUserChanged.
            mutation is LeagueInfoMutation.CurrentUserReceived ->
                state.copy(currentUser = mutation.user) to null
            // Pages are appended, while stage is overwritten by the newest page's value.
            mutation is LeagueInfoMutation.NextPageLoaded ->
                state.copy(
                    stage = mutation.leaderboardData.first,
                    users = state.users + mutation.leaderboardData.second,
                    leaderboardProgress = false,
                    leaderboardError = false
                ) to null
            // Retries the same offset that failed, since a failed page added no rows.
            mutation is LeagueInfoMutation.LeaderboardRetryLoad -> {
                state.copy(leaderboardProgress = true) to
                        listOf(LeagueInfoEffect.LoadNextPage(state.leagueType, state.users.size))
            }
            mutation is LeagueInfoMutation.LeaderboardLoadingError ->
                state.copy(leaderboardError = true) to null
            // With no previous stage id, it returns an empty list, so the click does nothing.
            mutation is LeagueInfoMutation.HistoryWeeksClicked -> {
                val stageId = state.stage?.prevStageId
                state to if (stageId == null) emptyList()
                else listOf(LeagueInfoEffect.Action(LeagueInfoAction.OpenPastWeeks(stageId)))
            }
            mutation is LeagueInfoMutation.BuyBoostClick -> {
                // Ignores repeated clicks while a purchase is running, so only one BuyBoost effect
                // is in flight at a time.
                if (state.boostBuyingProgress) {
                    state to null
                } else {
                    state.copy(boostBuyingProgress = true) to
                            LeagueInfoEffect.BuyBoost.list()
                }
            }
            mutation is LeagueInfoMutation.BoostBuyingFinished ->
                state.copy(boostBuyingProgress = false) to null
            else -> throw NoWhenBranchMatchedException()
        }

    override fun effect(effect: LeagueInfoEffect) {
        when (effect) {
            is LeagueInfoEffect.Action -> action(effect.action)
            is LeagueInfoEffect.LoadLeague ->
                leagueRepository.getCurrentLeaguesInfo(StorageType.CACHE).executeSafely { leagues ->
                    leagues
                        .find { it.type == effect.leagueType }
                        ?.let { mutation(LeagueInfoMutation.LeagueReceived(it)) }
                }
            is LeagueInfoEffect.CheckInLeague ->
                leagueRepository.getCurrentUserLeagues().executeSafely {
                    // Passes the user's full league list; update picks the relevant type from it.
                    mutation(LeagueInfoMutation.LeaguesMemberReceived(it))
                }
            // Both outcomes clear boostBuyingProgress so the button works again; a failure also
            // shows the error.
            LeagueInfoEffect.BuyBoost ->
                leagueRepository.buyBoost().execute(
                    { mutation(LeagueInfoMutation.BoostBuyingFinished) },
                    {
                        mutation(LeagueInfoMutation.BoostBuyingFinished)
                        action(LeagueInfoAction.ShowSalo(it))
                    }
                )
            // Only an existing user is forwarded; other emissions are dropped.
            LeagueInfoEffect.LoadCurrentUser ->
                currentUserRepository.observeUserChanged().executeSafely { user ->
                    user.ifExists {
                        mutation(LeagueInfoMutation.CurrentUserReceived(it))
                    }
                }
            is LeagueInfoEffect.LoadLeagueCard -> {
                // The result of this fetch isn't consumed here; card values reach update only
                // through the observeMyCard subscription below.
                leagueCardUC.fetchMyCard(true).executeSafely()
                // Serialises dispose-and-replace, so two concurrent card loads cannot both leave a
                // subscription running.
                synchronized(this) {
                    leagueCardDisposable?.dispose()

                    // An error turns into an empty card result, so leaderboardProgress still ends
                    // and paging still starts instead of the screen spinning.
                    leagueCardDisposable =
                        leagueCardUC.observeMyCard(effect.leagueType)
                            .onErrorReturn { none() }
                            .let { it.executeSafely { card -> mutation(LeagueInfoMutation.LeagueCardResult(card)) } }
                }
            }
            is LeagueInfoEffect.LoadNextPage ->
                leagueLeaderboardUc.loadLeaderboardPage(
                        effect.offset,
                        PAGE_SIZE,
                        effect.leagueType
                    ).execute(
                    { mutation(LeagueInfoMutation.NextPageLoaded(it)) },
                    { mutation(LeagueInfoMutation.LeaderboardLoadingError) }
                )
            is LeagueInfoEffect.Exit ->
                leagueRepository.exitLeague(effect.leagueType.name).execute(
                    { mutation(LeagueInfoMutation.Refresh) },
                    {
                        // The error is shown with ExitClicked attached, and a failed exit leaves
                        // the state unchanged.
                        action(
                            LeagueInfoAction.ShowSalo(it, LeagueInfoMutation.ExitClicked)
                        )
                    }
                )
        }
    }

    /**
     * True only when no page is loading, some rows exist, and the count is a whole number of
     * pages. For example, 40 rows give 40 % 20 = 0, so the next page is loaded; 35 rows mean the
     * last page was short, so paging stops. An empty list never triggers this path, because the
     * first page comes from a card result, a type switch or a retry.
     */
    private fun canLoadNextLeaderboardPage(state: LeagueInfoState): Boolean =
        !state.leaderboardProgress && state.users.isNotEmpty() && (state.users.size % PAGE_SIZE == 0)

    companion object {
        // Both the request size and the full-page test in canLoadNextLeaderboardPage depend on
        // this value.
        private const val PAGE_SIZE = 20
    }
}
