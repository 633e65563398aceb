/*
 * Shows the league screen as a recycler list with swipe-to-refresh and an options menu, wired to a
 * state presenter. User input from list callbacks, menu items, the refresh gesture and results
 * from other screens becomes presenter mutations. The presenter sends state pairs to render and
 * one-off actions to action. render passes each state to the controller and, once the menu has
 * been stored, updates the menu from that state. onEventualDeath finishes the presenter and clears
 * the shared screen component.
 */
package ru.synetix.mobile.view.league.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import io.reactivex.rxjava3.kotlin.addTo

import javax.inject.Inject

import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.dagger.component.EmptyInitializer
import ru.synetix.mobile.dagger.component.LeagueInfoScreenComponent
import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.domain.usecase.isPreregistration
import ru.synetix.mobile.storage.service.preference.UserPreference
import ru.synetix.mobile.util.extension.isNotNull
import ru.synetix.mobile.util.extension.isNetworkNotAvailable
import ru.synetix.mobile.util.extension.view.openPdf
import ru.synetix.mobile.util.extension.view.openUrl
import ru.synetix.mobile.util.view.span
import ru.synetix.mobile.view.BaseFragment
import ru.synetix.mobile.view.StatePresenter
import ru.synetix.mobile.view.common.custom.WasdEpoxyRecyclerView
import ru.synetix.mobile.view.league.join.JoinLeagueDialog
import ru.synetix.mobile.view.league.join.LeagueJoined
import ru.synetix.mobile.view.makeDialog
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.navigation.TabNavigationFragment
import ru.synetix.mobile.view.user.login.LoginResult

class LeagueInfoFragment : TabNavigationFragment() {


    @Inject
    lateinit var presenter: StatePresenter<LeagueInfoState, LeagueInfoMutation, LeagueInfoAction, LeagueInfoEffect, Unit>
    /**
     * Null until onCreateOptionsMenu runs, and render skips menu updates while it is null, so
     * early states leave the menu untouched.
     */
    private var menu: Menu? = null
    /**
     * Assigned in initRecycler; render hands every new state to it through setData.
     */
    private lateinit var controller: LeagueInfoController

    companion object {

        fun createInstance(): LeagueInfoFragment {
            return LeagueInfoFragment()
        }
    }

    /**
     * Gets the screen component from the shared holder with the empty initializer, casts it to the
     * league screen type and injects the presenter; onEventualDeath clears that holder.
     */
    override fun inject(savedInstanceState: Bundle?) {
        (Components.leagueInfoComponent
            .get(EmptyInitializer) as LeagueInfoScreenComponent)
            .inject(this)
    }

    override fun updateToolbar() {
        super.updateToolbar()
        // The sliding toolbar is set up only when the recycler is found, using the
        // league_streamers title.
        requireView()
            .findViewById<WasdEpoxyRecyclerView>(R.id.fragment_league_recycler_view)
            ?.let { showSlidingToolbar(R.string.league_streamers, it, false) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_league, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // States go to render and actions go to action; the subscription is added to disposables.
        presenter
            .subscribe(::render, ::action)
            .addTo(disposables)

        initRecycler()
        initRefresh()
        subscribe()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Stored before inflation so that later renders can change item visibility and the exit
        // title.
        this.menu = menu
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_league, menu)

        // Sent after inflating the menu so the presenter can react once the menu exists.
        presenter.mutation(LeagueInfoMutation.UpdateMenu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each handled item reports an analytics menu click first, and both rules items report the
        // RULES type. Handled items return true, and unknown ids return false so the default
        // handling still applies.
        when (item.itemId) {
            R.id.fragment_league_viewers_rules -> {
                Analytics.League.reportLeagueMenuClick(Analytics.League.MenuType.RULES)
                context?.openPdf(R.string.leagues_viewers_rules_url)
            }
            R.id.fragment_league_streamers_rules -> {
                Analytics.League.reportLeagueMenuClick(Analytics.League.MenuType.RULES)
                context?.openPdf(R.string.leagues_streamers_rules_url)
            }
            R.id.fragment_league_guide -> {
                Analytics.League.reportLeagueMenuClick(Analytics.League.MenuType.GUIDE)
                navigationManager.open(Screens.LeagueGuideScreen())
            }
            R.id.fragment_league_help -> {
                Analytics.League.reportLeagueMenuClick(Analytics.League.MenuType.REPORT)
                presenter.mutation(LeagueInfoMutation.HelpClicked)
            }
            R.id.fragment_league_exit -> {
                Analytics.League.reportLeagueMenuClick(Analytics.League.MenuType.LEAVE)
                // The dialog title reuses the exit item's title, which updateMenu sets for the
                // member's league type.
                makeDialog {
                    title(menu?.findItem(R.id.fragment_league_exit)?.title.toString())

                    body(R.string.league_leave_dialog_description)

                    positive(R.string.common_leave) {
                        // Leaving happens only on confirmation; cancel just closes the dialog.
                        presenter.mutation(LeagueInfoMutation.ExitClicked)
                    }

                    negative(R.string.common_cancel) {}
                }.show()
            }
            else -> return false
        }
        return true
    }

    override fun onEventualDeath() {
        super.onEventualDeath()
        presenter.finish()
        Components.leagueInfoComponent.clear()
    }

    private fun initRecycler() {
        // Most callbacks become presenter mutations. User clicks call action directly with
        // OpenChannel, and coins history navigates without the presenter. A join click reports
        // registration success before JoinClicked is sent.
        controller = LeagueInfoController(
            joinClickListener = {
                Analytics.League.reportLeagueRegSuccess(Analytics.League.LeagueSuccessFrom.LEAGUE)
                presenter.mutation(LeagueInfoMutation.JoinClicked)
            },
            userClickListener = {
                action(LeagueInfoAction.OpenChannel(it))
            },
            historyWeeksListener = {
                presenter.mutation(LeagueInfoMutation.HistoryWeeksClicked)
            },
            typeListener = {
                presenter.mutation(LeagueInfoMutation.TypeClicked(it))
            },
            leaderboardRetryListenter = {
                presenter.mutation(LeagueInfoMutation.LeaderboardRetryLoad)
            },
            buyBoostClick = {
                presenter.mutation(LeagueInfoMutation.BuyBoostClick)
            },
            loadMoreListener = {
                presenter.mutation(LeagueInfoMutation.LoadMoreTriggered)
            },
            openCoinsHistoryListener = { id ->
                navigationManager.open(Screens.LeagueCoinsHistoryScreen(id))
            })


        requireView().findViewById<WasdEpoxyRecyclerView>(R.id.fragment_league_recycler_view).apply {
            setController(controller)
            // With no item animator, models rebuilt on each setData appear without change
            // animations.
            itemAnimator = null
        }
    }

    private fun initRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_league_refresh)?.setOnRefreshListener {
            // The spinner is hidden at once, so the swipe layout never shows a running refresh;
            // the Refresh mutation does the reload.
            requireView()
                .findViewById<SwipeRefreshLayout>(R.id.fragment_league_refresh)
                ?.also { it.isRefreshing = false }
            presenter.mutation(LeagueInfoMutation.Refresh)
        }
    }

    private fun render(oldState: LeagueInfoState, newState: LeagueInfoState) {

        // A preregistration league or an unstarted league gets gray_black; for example, started is
        // true and the league is not preregistration gives gray_dark. A null league counts as not
        // preregistration.
        val backgroundColor = if (newState.league?.isPreregistration() == true || !newState.started)
            R.color.gray_black
        else
            R.color.gray_dark

        requireView()
            .findViewById<WasdEpoxyRecyclerView>(R.id.fragment_league_recycler_view)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), backgroundColor))

        controller.setData(newState)
        // Menu items are updated only after onCreateOptionsMenu has stored the menu.
        menu?.also { updateMenu(newState) }

    }

    private fun action(action: LeagueInfoAction) {
        when (action) {
            is LeagueInfoAction.OpenPastWeeks -> {
                navigationManager.open(Screens.LeaguePastWeeksScreen(action.stageId))
            }
            is LeagueInfoAction.OpenJoinDialog -> {
                // The join dialog is shown through the fragment manager; its LeagueJoined result
                // is picked up in subscribe and triggers a refresh.
                JoinLeagueDialog.createInstance(action.includeOnboarding, false)
                    .show(requireFragmentManager(), null)
            }
            is LeagueInfoAction.OpenChannel -> {
                navigationManager.open(Screens.ChannelScreen(action.id))
            }
            is LeagueInfoAction.OpenUrl -> {

                context?.openUrl(action.url, true)
            }
            is LeagueInfoAction.ShowSalo -> {

                val throwable = action.throwable

                // A network failure shows an indefinite snackbar. The retry button appears only
                // when the action carries a retryMutation, and tapping it resends that mutation.
                // Any other error shows a generic message that is not indefinite.
                if (throwable.isNetworkNotAvailable()) {
                    showSalobar(
                        message = R.string.error_network_snackbar_refresh,
                        saloOptions = BaseFragment.SaloOptions(
                            bttnText = if (action.retryMutation != null) R.string.common_retry else null
                        ),
                        action = {
                            action.retryMutation?.let { presenter.mutation(it) }
                        },
                        indefinite = true
                    )
                } else {
                    showSalobar(R.string.error_unhandled_snackbar, indefinite = false)
                }
            }
        }
    }

    private fun subscribe() {
        // A login result or the LeagueJoined marker from any screen triggers a Refresh; all other
        // results are ignored.
        screenResultProvider.allResults
            .subscribe { result ->
                if (result is LoginResult || result == LeagueJoined) {
                    presenter.mutation(LeagueInfoMutation.Refresh)
                }
            }
            .addTo(disposables)
    }

    private fun updateMenu(state: LeagueInfoState) {
        // Before the league has started, the items keep the visibility they were inflated with.
        if (!state.started) {
            return
        }

        menu?.findItem(R.id.fragment_league_viewers_rules)?.setVisible(true)
        menu?.findItem(R.id.fragment_league_streamers_rules)?.setVisible(true)
        menu?.findItem(R.id.fragment_league_guide)?.setVisible(true)
        // Help is visible only when UserPreference.get() returns a non-null value.
        menu?.findItem(R.id.fragment_league_help)?.setVisible(UserPreference.get() != null)

        // The exit title depends on the member type: LS_S7_STREAMERS gives league_streamers_exit,
        // LS_S7_VIEWERS gives league_viewers_exit, and anything else, including null, gives
        // common_empty.
        val leaveRes = when (state.leagueMember?.get()) {
            LeagueType.LS_S7_STREAMERS -> R.string.league_streamers_exit
            LeagueType.LS_S7_VIEWERS -> R.string.league_viewers_exit
            else -> R.string.common_empty
        }

        // Visible only when leagueMember exists and its get() value is non-null; a null at either
        // step gives false.
        menu?.findItem(R.id.fragment_league_exit)
            ?.setVisible(state.leagueMember?.get()?.isNotNull() ?: false)

        // The chosen title string is styled in pale red through the span builder.
        menu?.findItem(R.id.fragment_league_exit)
            ?.setTitle(span { colorRes(leaveRes, R.color.pale_red) })
    }
}
