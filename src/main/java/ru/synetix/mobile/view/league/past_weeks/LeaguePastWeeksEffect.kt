package ru.synetix.mobile.view.league.past_weeks

sealed class LeaguePastWeeksEffect {

    /**
     * Asks for the leaderboard of one stage, identified by its stage id.
     */
    data class LoadWeek(val stageId: Int) : LeaguePastWeeksEffect()
}
