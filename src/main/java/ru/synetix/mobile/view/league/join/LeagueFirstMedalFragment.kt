/*
 * Shows the role-specific first-medal message after a successful join. The OK button and back both
 * close the flow through the shared presenter. The fragment adds itself to an injected, shared
 * list of back listeners while its view exists. It removes itself when that view is destroyed.
 */
package ru.synetix.mobile.view.league.join

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import javax.inject.Inject
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.view.BackPressedListener
import ru.synetix.mobile.view.BaseFragment

class LeagueFirstMedalFragment : BaseFragment(), BackPressedListener {

    @Inject
    lateinit var presenter: JoinLeaguePresenter

    @Inject
    lateinit var backProcessors: MutableList<BackPressedListener>

    override val backgroundColorRes: Int = R.color.gray_dark

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_league_first_medal, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens here, before presenter or backProcessors are used, so neither is
        // available earlier in the lifecycle.
        with(Components.joinLeagueComponent.getUnchecked()) {
            inject(this@LeagueFirstMedalFragment)
        }

        // Reads the ordinal written by createInstance; arguments from anywhere else could index
        // outside values().
        val type = JoinLeagueType.values()[requireArguments().getInt(ARG_LEAGUE_TYPE)]

        requireView().findViewById<TextView>(R.id.league_first_medal_info).setText(type.firstMedalInfoText)
        requireView().findViewById<TextView>(R.id.league_first_medal_ok).setOnClickListener {
            // Reports the analytics event before finishing, while the presenter's view is still
            // attached.
            Analytics.League.reportLeagueRegSuccessOk()
            presenter.finish()
        }

        // The contains check keeps a recreated view from registering the same fragment twice.
        if (!backProcessors.contains(this))
            backProcessors.add(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        backProcessors.remove(this)
    }

    override fun onBackPressed(): Boolean {
        // Back does the same as OK, closing the flow instead of returning to the rules page.
        presenter.finish()
        return true
    }

    companion object {
        private const val ARG_LEAGUE_TYPE = "league_type"

        fun createInstance(leagueType: JoinLeagueType): LeagueFirstMedalFragment {
            return LeagueFirstMedalFragment()
                .addArguments {
                    putInt(ARG_LEAGUE_TYPE, leagueType.ordinal)
                }
        }
    }
}
