/*
 * Shows the league guide as a tab screen by inflating a layout with an Epoxy recycler and
 * attaching a new LeagueGuideController, which has already requested its models in its
 * constructor. The toolbar gets the guide title, and the bottom navigation bar is hidden.
 */
package ru.synetix.mobile.view.league.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.airbnb.epoxy.EpoxyRecyclerView

import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.view.navigation.TabNavigationFragment

class LeagueGuideFragment: TabNavigationFragment() {

    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    companion object {

        fun createInstance(): LeagueGuideFragment {
            return LeagueGuideFragment()
        }
    }

    override fun updateToolbar() {
        super.updateToolbar()

        actionBar?.setTitle(R.string.league_streamers_guide)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_league_guide, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // At this point this.view is the layout just returned by onCreateView, so the !! holds; a
        // new controller is made each time the view is created.
        val recyclerView = this.view!!.findViewById<EpoxyRecyclerView>(R.id.league_guide_recycler)
        val controller = LeagueGuideController()
        recyclerView.setController(controller)
    }

    override fun isBottomNavBarVisible(): Boolean = false
}
