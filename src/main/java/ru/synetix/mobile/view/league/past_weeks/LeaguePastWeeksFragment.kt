/*
 * Hosts the past-weeks league screen. It reads a stage id from its arguments and uses it to fetch
 * a Dagger component that injects the presenter. It then subscribes, so each new state goes to the
 * Epoxy controller and each action goes to navigation. Input flows back as mutations:
 * pull-to-refresh sends Refresh, the error footer sends Retry and the bottom marker sends
 * LoadMore. Row clicks skip the presenter and go straight to action as OpenChannel. When the
 * screen dies for good, the presenter is finished and the component holder is cleared.
 */
package ru.synetix.mobile.view.league.past_weeks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import io.reactivex.rxjava3.kotlin.addTo

import javax.inject.Inject

import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.view.StatePresenter
import ru.synetix.mobile.view.common.custom.WasdEpoxyRecyclerView
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.navigation.TabNavigationFragment

class LeaguePastWeeksFragment : TabNavigationFragment() {

    /*region PROPERTIES*/

    @Inject
    lateinit var presenter: StatePresenter<LeaguePastWeeksState, LeaguePastWeeksMutation, LeaguePastWeeksAction, LeaguePastWeeksEffect, Unit>

    private lateinit var controller: LeaguePastWeeksController

    /*endregion*/

    /*region OVERRIDE*/

    override fun isBottomNavBarVisible() = false

    override fun inject(savedInstanceState: Bundle?) {
        // Arguments come from createInstance. With no arguments the !! throws, and a bundle
        // without the key yields 0.
        val stageId = arguments!!.getInt(STAGE_ID)
        // The component is looked up by stage id; the same holder is cleared in onEventualDeath.
        Components.leagutPastWeeksComponent.get(stageId)
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_league,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The subscription is added to the fragment's disposables, tying its lifetime to them.
        presenter.subscribe(::render, ::action)
            .addTo(disposables)

        initRecycler()
        initRefresh()
    }

    override fun updateToolbar() {
        super.updateToolbar()
        // The recycler is passed to the sliding toolbar as its scroll view; requireView means this
        // runs only once the view exists.
        val scrollView = requireView().findViewById<WasdEpoxyRecyclerView>(R.id.fragment_league_recycler_view)
        showSlidingToolbar(R.string.league_viewers, scrollView, true)
    }

    override fun onEventualDeath() {
        super.onEventualDeath()
        // The presenter is finished first, and then the cached component for this screen is
        // dropped.
        presenter.finish()
        Components.leagutPastWeeksComponent.clear()
    }

    /*endregion*/

    /*region INTERNAL*/

    private fun render(
        old: LeaguePastWeeksState,
        new: LeaguePastWeeksState
    ) {
        // Only the new state is used; setData makes the controller rebuild its models from it.
        controller.setData(new)
    }

    private fun action(action: LeaguePastWeeksAction) {
        when (action) {
            is LeaguePastWeeksAction.OpenChannel -> {
                navigationManager.open(Screens.ChannelScreen(action.id))
            }
        }
    }

    private fun initRefresh() {
        // This is a nullable lookup: if the layout lacks the refresh view, no listener is
        // attached.
        val refresh: SwipeRefreshLayout? = requireView().findViewById(R.id.fragment_league_refresh)
        refresh?.setOnRefreshListener {
            // The spinner is hidden at once, before Refresh is sent, so it is not left showing.
            requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_league_refresh)?.isRefreshing = false
            presenter.mutation(LeaguePastWeeksMutation.Refresh)
        }
    }

    private fun initRecycler() {
        val context = requireContext()
        // Retry and load-more become presenter mutations, while a user click builds an OpenChannel
        // action with the row's id.
        controller = LeaguePastWeeksController(
            context = context,
            userClickListener = { action(LeaguePastWeeksAction.OpenChannel(it)) },
            retryListener = { presenter.mutation(LeaguePastWeeksMutation.Retry) },
            loadMoreListener = { presenter.mutation(LeaguePastWeeksMutation.LoadMore) }
        )
        requireView().findViewById<WasdEpoxyRecyclerView>(R.id.fragment_league_recycler_view).setController(controller)
    }

    /*endregion*/

    /*region COMPANION*/

    companion object {
        fun createInstance(stageId: Int): LeaguePastWeeksFragment {
            // addArguments returns a Fragment, so the result is cast back; the stage id stored
            // here is the one inject reads.
            return LeaguePastWeeksFragment().addArguments {
                putInt(STAGE_ID, stageId)
            } as LeaguePastWeeksFragment
        }

        private const val STAGE_ID = "stage_id"
    }

    /*endregion*/
}
