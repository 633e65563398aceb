/*
 * Turns one LeagueInfoState snapshot into the Epoxy model list for the league screen, and Epoxy
 * diffs each rebuild against the previous one by model id. buildModels always adds the header
 * first and then picks a single branch from the state: an announcement before the league starts, a
 * preregistration block, or the full view with card, table header, division switch, past-weeks
 * button and paged leaderboard. The constructor callbacks are only passed on to the models, so
 * clicks, retries and page loads go back to the owner. The controller keeps no state of its own,
 * so every build depends only on the state passed to setData.
 */
package ru.synetix.mobile.view.league.info

import com.airbnb.epoxy.TypedEpoxyController
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.domain.usecase.isPreregistration
import ru.synetix.mobile.view.common.adapter.epoxy.VerticalBindMarkerModelBuilder
import ru.synetix.mobile.view.common.adapter.epoxy.VerticalBindMarkerModel_
import ru.synetix.mobile.view.common.adapter.pagination.PaginationNetworkErrorViewModelBuilder
import ru.synetix.mobile.view.common.adapter.pagination.PaginationNetworkErrorViewModel_
import ru.synetix.mobile.view.common.adapter.pagination.ProgressBarViewModelBuilder
import ru.synetix.mobile.view.common.adapter.pagination.ProgressBarViewModel_
import ru.synetix.mobile.view.common.custom.PaddingViewModelBuilder
import ru.synetix.mobile.view.common.custom.PaddingViewModel_
import ru.synetix.mobile.view.common.custom.ProgressViewModelBuilder
import ru.synetix.mobile.view.common.custom.ProgressViewModel_
import ru.synetix.mobile.view.start.league.view_models.LeagueButtonModelBuilder
import ru.synetix.mobile.view.start.league.view_models.LeagueButtonModel_
import ru.synetix.mobile.view.start.league.view_models.LeagueHeaderViewModelBuilder
import ru.synetix.mobile.view.start.league.view_models.LeagueHeaderViewModel_
import ru.synetix.mobile.view.start.league.view_models.LeagueJoinBtnModelBuilder
import ru.synetix.mobile.view.start.league.view_models.LeagueJoinBtnModel_
import ru.synetix.mobile.view.start.league.view_models.LeaguePreregistrationAboutViewModelBuilder
import ru.synetix.mobile.view.start.league.view_models.LeaguePreregistrationAboutViewModel_
import ru.synetix.mobile.view.start.league.view_models.LeagueSwitchBtnsViewModelBuilder
import ru.synetix.mobile.view.start.league.view_models.LeagueSwitchBtnsViewModel_
import ru.synetix.mobile.view.start.league.view_models.LeagueTableBtnsViewModelBuilder
import ru.synetix.mobile.view.start.league.view_models.LeagueTableBtnsViewModel_
import ru.synetix.mobile.view.start.league.view_models.LeagueTableFieldsNameViewModelBuilder
import ru.synetix.mobile.view.start.league.view_models.LeagueTableFieldsNameViewModel_
import ru.synetix.mobile.view.start.league.view_models.LeagueTableHeaderViewModelBuilder
import ru.synetix.mobile.view.start.league.view_models.LeagueTableHeaderViewModel_
import ru.synetix.mobile.view.start.league.view_models.LeagueTableItemViewModelBuilder
import ru.synetix.mobile.view.start.league.view_models.LeagueTableItemViewModel_
import ru.synetix.mobile.view.start.league.view_models.LeagueTableNoDataViewModelBuilder
import ru.synetix.mobile.view.start.league.view_models.LeagueTableNoDataViewModel_
import ru.synetix.mobile.view.start.league.view_models.LinkViewModelBuilder
import ru.synetix.mobile.view.start.league.view_models.LinkViewModel_
import ru.synetix.mobile.view.start.league.view_models.MyLeagueCardViewModelBuilder
import ru.synetix.mobile.view.start.league.view_models.MyLeagueCardViewModel_

class LeagueInfoController(private val joinClickListener: () -> Unit,
                           private val userClickListener: (Long) -> Unit,
                           private val historyWeeksListener: () -> Unit,
                           private val typeListener: (LeagueType) -> Unit,
                           private val leaderboardRetryListenter: () -> Unit,
                           private val buyBoostClick: () -> Unit,
                           private val loadMoreListener: () -> Unit,
                           private val openCoinsHistoryListener: (Int) -> Unit) : TypedEpoxyController<LeagueInfoState>() {

    /**
     * Each branch returns early, so only one layout follows the header. A null league after the
     * start shows nothing but the header.
     */
    override fun buildModels(data: LeagueInfoState) {
        buildHeader(data)
        if (!data.started) {
            buildAnnouncement()
            return
        }
        val league = data.league ?: return
        if (league.isPreregistration()) {
            buildPreregistration(data)
            return
        }
        buildCard(data)
        buildTableHeader(data)
        buildLeagueSwitchBtns(data)
        buildPastWeeksBtn(data)
        buildLeaderboard(data)
    }

    private fun buildHeader(state: LeagueInfoState) {
        // The plain league background is used only when the league has started and is not in
        // preregistration. In every other case, including a null league, the art image is used.
        val type = if (state.started && !state.league.isPreregistration()) R.drawable.league_bg
        else R.drawable.league_of_legends_art
        val model = LeagueHeaderViewModel_()
        model.id("league_header_view")
        // The header always gets LS_S7_STREAMERS here, whatever state.leagueType is selected.
        model.leagueType(LeagueType.LS_S7_STREAMERS)
        model.league(state.league)
        model.background(type)
        add(model)
    }

    private fun buildAnnouncement() {
        val model = LeagueButtonModel_()
        model.id("league_announcement")
        model.announcement(true)
        model.backgroundColor(R.color.gray_black)
        model.horizontalPadding(R.dimen.padding_16)
        add(model)
    }

    private fun buildPreregistration(state: LeagueInfoState) {
        // joined is true only when leagueMember exists and holds a value. A null leagueMember
        // therefore counts as not joined.
        val joined = state.leagueMember?.hasValue() == true
        // With a null leagueMember no top button is added, but the second join button below still
        // appears because joined is false. With a member and no value, both join buttons appear,
        // one above and one below the about block.
        if (state.leagueMember != null) {
            if (joined) {
                val model = LeagueButtonModel_()
                // This id matches the plain join button in the else branch. Only one of the two is
                // added per build, so ids stay unique.
                model.id("league_join_btn_1")
                model.preregistration(state.leagueMember.get())
                model.horizontalPadding(R.dimen.padding_16)
                model.backgroundColor(R.color.gray_black)
                model.clickListener(joinClickListener)
                add(model)
            } else {
                val joinBtn = LeagueJoinBtnModel_()
                joinBtn.id("league_join_btn_1")
                joinBtn.text(R.string.league_coin_get)
                joinBtn.clickListener(joinClickListener)
                add(joinBtn)
            }
        }
        val about = LeaguePreregistrationAboutViewModel_()
        about.id("league_preregistration_about")
        add(about)
        // The second join button uses its own id, so it can appear next to league_join_btn_1
        // without clashing.
        if (!joined) {
            val paddingModel2 = PaddingViewModel_()
            paddingModel2.id("join_padding")
            paddingModel2.verticalPadding(R.dimen.padding_24)
            add(paddingModel2)
            val joinBtn = LeagueJoinBtnModel_()
            joinBtn.id("league_join_btn_2")
            joinBtn.text(R.string.league_coin_get)
            joinBtn.clickListener(joinClickListener)
            add(joinBtn)
        }
        val paddingModel3 = PaddingViewModel_()
        paddingModel3.id("link_padding")
        paddingModel3.verticalPadding(R.dimen.padding_24)
        add(paddingModel3)
        val link = LinkViewModel_()
        link.id("league_link")
        link.text(R.string.additional_link)
        link.url(R.string.leagues_about_url)
        link.fromScreen(Analytics.League.MoreScreen.PREREGISTRATION)
        add(link)
    }

    private fun buildCard(state: LeagueInfoState) {
        // The let on card.card yields the Unit that addTo returns, so it is never null. The run
        // branch yields Unit only when a join button was added. The trailing ?.let therefore adds
        // the spacer under the card or the join button, and adds nothing when neither was shown.
        state.card?.ifExists { card ->
            card.card?.let {
                MyLeagueCardViewModel_()
                        .id("league_card")
                        .avatar(state.currentUser?.avatarUrl)
                        .name(state.currentUser?.username)
                        .leagueUser(card.card)
                        .coins(state.currentUser?.coins)
                        .leagueEnded(card.leagueEnded)
                        .showConditions(true)
                        .showBoost(state.leagueMember?.get() == LeagueType.LS_S7_STREAMERS)
                        .boostPrice(card.boostPrice)
                        .boostBuyingInProgress(state.boostBuyingProgress)
                        .inFrame(true)
                        .showLeagueTitle(true)
                        .buyBoostClick(buyBoostClick)
                        .paidBoostRate(card.paidBoostRate)
                        .lpBtnClick { }
                        .coinsBtnClick(openCoinsHistoryListener)
                        .addTo(this)
            } ?: run {
                if (card.joinAvailable) {
                    LeagueJoinBtnModel_()
                            .id("league_join_btn_1")
                            .text(R.string.league_join_btn_started)
                            .clickListener(joinClickListener)
                            .addTo(this)
                    // Marks that a model was added, so the padding after this block is still
                    // built. The null in the else branch skips it.
                    Unit
                } else null
            }?.let {
                PaddingViewModel_()
                        .id("league_padding_1")
                        .verticalPadding(R.dimen.padding_16)
                        .color(R.color.gray_black)
                        .addTo(this)
            }
        }

        // The full-width progress bar appears only while main loading runs and no card result has
        // arrived. Once state.card is set it is replaced by the card branch, even if mainProgress
        // is still true.
        if (state.mainProgress && state.card == null)
            ProgressBarViewModel_()
                    .id("league_main_progress")
                    .backgroundRes(R.color.gray_black)
                    .addTo(this)
    }

    private fun buildTableHeader(state: LeagueInfoState) {
        val model = LeagueTableHeaderViewModel_()
        model.id("league_table_header_view")
        model.header(R.string.league_top)
        add(model)
    }

    private fun buildLeagueSwitchBtns(state: LeagueInfoState) {
        val model = LeagueSwitchBtnsViewModel_()
        model.id("league_streamers_division")
        model.currentSelected(state.leagueType)
        model.listener(typeListener)
        add(model)
    }

    private fun buildPastWeeksBtn(state: LeagueInfoState) {
        // The history button needs both the viewers division and a previous stage id. Streamers,
        // or a first stage with no prevStageId, get neither the button nor the padding after it.
        val showBtn = (state.leagueType == LeagueType.LS_S7_VIEWERS) && (state.stage?.prevStageId != null)
        if (!showBtn) return
        LeagueTableBtnsViewModel_()
                .id("league_table_btn_view")
                .listener(historyWeeksListener)
                .addTo(this)
        PaddingViewModel_()
                .id("league_padding_2")
                .verticalPadding(R.dimen.padding_32)
                .addTo(this)
    }

    private fun buildLeaderboard(state: LeagueInfoState) {
        LeagueTableFieldsNameViewModel_()
                .id("league_table_filds")
                .addTo(this)

        // The empty-table row is held back while leaderboard loading runs, so a first load shows
        // the spinner below and not a false "no data".
        if (state.users.isEmpty() && !state.leaderboardProgress)
            LeagueTableNoDataViewModel_()
                    .id("league_table_no_data")
                    .addTo(this)

        // The ids come from user.id rather than the position, so rows keep their identity when
        // later pages are appended. The place is 1-based: index 0 is shown as place 1.
        state.users.forEachIndexed { position, user ->
            LeagueTableItemViewModel_()
                    .id("league_table_item${user.id}")
                    .fillData(user)
                    .place(position + 1)
                    .showWinnerIcon(showWinnerIcon(state, position + 1))
                    .listener(userClickListener)
                    .leagueType(state.leagueType)
                    .addTo(this)
        }

        // Only one footer is added, and the order is fixed: error first, then progress, then the
        // load-more marker. The marker, and with it loadMoreListener, exists only when no error is
        // showing and no page is loading, so a failed or running load cannot also offer the next
        // one.
        if (state.leaderboardError)
            PaginationNetworkErrorViewModel_()
                    .id("league_pagination_error")
                    .retryClickListener(leaderboardRetryListenter)
                    .addTo(this)
        else if (state.leaderboardProgress)
            ProgressViewModel_()
                    .id("league_table_progress")
                    .addTo(this)
        else
            VerticalBindMarkerModel_()
                    .id("load_more_marker")
                    .bind(loadMoreListener)
                    .addTo(this)
    }

    /**
     * && binds tighter than ||, so each division has its own cutoff. Place 10 gets the icon in
     * both divisions. Place 11 gets it only for streamers, and place 101 in neither. Any other
     * leagueType always returns false.
     */
    private fun showWinnerIcon(state: LeagueInfoState, place: Int): Boolean =
            state.leagueType == LeagueType.LS_S7_VIEWERS && place <= 10 ||
                    state.leagueType == LeagueType.LS_S7_STREAMERS && place <= 100

}
