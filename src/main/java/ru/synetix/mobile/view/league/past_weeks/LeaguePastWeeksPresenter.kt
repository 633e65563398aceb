/*
 * Pages backwards through league leaderboards one week at a time, starting at stageId. Each
 * mutation goes through update, which returns the new state plus any LoadWeek effect. effect
 * fetches that stage from ILeagueRepository and feeds back LeaderboardLoaded or LeaderboardError.
 * Each loaded week's prevStageId picks the next page, and Refresh restarts from stageId.
 */
package ru.synetix.mobile.view.league.past_weeks

import javax.inject.Inject
import kotlin.Pair
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.domain.model.league.LeagueStage
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.storage.repository.ILeagueRepository
import ru.synetix.mobile.view.StatePresenter

class LeaguePastWeeksPresenter(
    val stageId: Int
) : StatePresenter<LeaguePastWeeksState, LeaguePastWeeksMutation, LeaguePastWeeksAction, LeaguePastWeeksEffect, Unit>(
    LeaguePastWeeksState(progress = true)
) {

    @Inject
    lateinit var leagueRepository: ILeagueRepository

    // Bumped on every refresh so that loads started before it are ignored when they finish.
    private var loadGeneration = 0

    override fun update(
        state: LeaguePastWeeksState,
        mutation: LeaguePastWeeksMutation
    ): Pair<LeaguePastWeeksState, List<LeaguePastWeeksEffect>?> {

        return when (mutation) {
            is LeaguePastWeeksMutation.Refresh -> {
                loadGeneration++
                state.copy(
                    progress = true,
                    error = false,
                    leaderboards = emptyList()
                ) to listOf(LeaguePastWeeksEffect.LoadWeek(stageId))
            }

            is LeaguePastWeeksMutation.Retry -> {
                // With nothing loaded yet, retry starts again from stageId. Otherwise it requests
                // the week before the last one shown: if the last stage has prevStageId 41, stage
                // 41 is loaded.
                val prevStageId = state.leaderboards.lastOrNull()?.first?.prevStageId ?: stageId
                state.copy(progress = true, error = false) to listOf(
                    LeaguePastWeeksEffect.LoadWeek(prevStageId)
                )
            }

            is LeaguePastWeeksMutation.LoadMore -> {
                val prevStageId = state.leaderboards.last().first.prevStageId
                // A null prevStageId means the oldest week is already shown, so no load starts and
                // progress is cleared.
                prevStageId?.let {
                    state.copy(progress = true) to listOf(LeaguePastWeeksEffect.LoadWeek(prevStageId))
                } ?: (state.copy(progress = false) to null)
            }

            is LeaguePastWeeksMutation.LeaderboardLoaded -> {
                // Appending keeps the weeks in request order: stageId first, then each earlier
                // prevStageId.
                state.copy(
                    progress = false,
                    error = false,
                    leaderboards = state.leaderboards + mutation.leaderboardData
                ) to null
            }

            is LeaguePastWeeksMutation.LeaderboardError -> {
                // Only the error flag changes, and loaded weeks stay, so Retry can resume from the
                // last one.
                state.copy(error = true) to null
            }
        }
    }

    override fun effect(effect: LeaguePastWeeksEffect) {
        when (effect) {
            is LeaguePastWeeksEffect.LoadWeek -> {
                // Taken when the request starts. If a Refresh runs before the reply arrives,
                // loadGeneration no longer matches and the callback discards the result.
                val generation = loadGeneration
                // Each week fetches only the first 25 users of the LS_S7_VIEWERS league.
                leagueRepository.getLeagueLeaderboard(
                        offset = 0,
                        limit = 25,
                        league = LeagueType.LS_S7_VIEWERS.name,
                        stageId = effect.stageId
                    ).execute(
                    { pair ->
                        if (generation == loadGeneration) {
                            mutation(LeaguePastWeeksMutation.LeaderboardLoaded(pair))
                        }
                    },
                    {
                        if (generation == loadGeneration) {
                            mutation(LeaguePastWeeksMutation.LeaderboardError)
                        }
                    }
                )
            }
        }
    }

    init {
        // Injection runs before the first Refresh, whose LoadWeek effect uses leagueRepository.
        App.repositoryComponent.inject(this)
        mutation(LeaguePastWeeksMutation.Refresh)
    }
}
