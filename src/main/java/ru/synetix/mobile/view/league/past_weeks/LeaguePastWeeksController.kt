/*
 * Turns a LeaguePastWeeksState into an Epoxy list. The list starts with a fixed header. Then each
 * week in leaderboards gets a heading, a column-name row, one ranked row per user and a spacer.
 * Last comes a single footer picked from the load flags. The owner supplies three callbacks: row
 * clicks pass a Long id out, the error footer calls retry, and the bottom marker is given the
 * load-more callback. Every setData call re-runs buildModels, so the whole list is derived again
 * from the current state.
 */
package ru.synetix.mobile.view.league.past_weeks

import android.content.Context

import com.airbnb.epoxy.TypedEpoxyController

import ru.synetix.mobile.R
import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.view.common.adapter.epoxy.VerticalBindMarkerModel_
import ru.synetix.mobile.view.common.adapter.pagination.PaginationNetworkErrorViewModel_
import ru.synetix.mobile.view.common.custom.PaddingViewModel_
import ru.synetix.mobile.view.common.custom.ProgressViewModel_
import ru.synetix.mobile.view.start.league.view_models.LeagueHeaderViewModel_
import ru.synetix.mobile.view.start.league.view_models.LeagueTableFieldsNameViewModel_
import ru.synetix.mobile.view.start.league.view_models.LeagueTableHeaderViewModel_
import ru.synetix.mobile.view.start.league.view_models.LeagueTableItemViewModel_

class LeaguePastWeeksController(
    private val context: Context,
    private val userClickListener: (Long) -> Unit,
    private val retryListener: () -> Unit,
    private val loadMoreListener: () -> Unit,
) : TypedEpoxyController<LeaguePastWeeksState>() {

    override fun buildModels(data: LeaguePastWeeksState) {
        buildHeader()
        buildLeaderboard(data)
        buildLeaderboardBottomViews(data)
    }

    private fun buildHeader() {
        // The header ignores the state: it is always desaturated, with the LS_S7_VIEWERS league
        // type and the past-weeks title.
        LeagueHeaderViewModel_()
            .id("league_header_view")
            .saturation(0f)
            .leagueType(LeagueType.LS_S7_VIEWERS)
            .text(R.string.league_past_weeks)
            .addTo(this)
    }

    private fun buildLeaderboard(data: LeaguePastWeeksState) {
        // Each entry splits into a stage and its users. The week text is added to every model id
        // so rows from different weeks get distinct ids; for example stagePath "4" gives week 5.
        data.leaderboards.forEach { (stage, users) ->
            // Stage paths are zero-based, week numbers shown to the user start at 1
            val weekText = context.getString(R.string.week, stage.stagePath?.toIntOrNull()?.plus(1))
            LeagueTableHeaderViewModel_()
                .id("league_table_header_view$weekText")
                .header(weekText)
                .addTo(this)
            LeagueTableFieldsNameViewModel_()
                .id("league_table_filds$weekText")
                .addTo(this)

            // The place counter restarts for each week, and the pre-increment gives the first user
            // place 1 and the third user place 3.
            var index = 0

            users.forEach {
                // Each row id pairs the week text with the user's id, so the same user can appear
                // in several weeks without a clash.
                LeagueTableItemViewModel_()
                    .id("league_table_item$weekText", it.id)
                    .fillData(it)
                    .place(++index)
                    .listener(userClickListener)
                    .addTo(this)
            }
            PaddingViewModel_()
                .id("padding_1$weekText")
                .verticalPadding(R.dimen.padding_16)
                .addTo(this)
        }
    }

    private fun buildLeaderboardBottomViews(data: LeaguePastWeeksState) {
        // Only one footer is added. An error takes priority over progress. The load-more marker is
        // added only when neither flag is set, so after a failed page the user sees retry rather
        // than the marker.
        when {
            data.error -> {
                PaginationNetworkErrorViewModel_()
                    .id("league_pagination_error")
                    .retryClickListener(retryListener)
                    .addTo(this)
            }
            data.progress -> {
                ProgressViewModel_()
                    .id("league_table_progress")
                    .addTo(this)
            }
            else -> {
                VerticalBindMarkerModel_()
                    .id("load_more_marker")
                    .bind(loadMoreListener)
                    .addTo(this)
            }
        }
    }
}
