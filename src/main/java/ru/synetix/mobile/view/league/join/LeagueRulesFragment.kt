/*
 * Shows the rules of the chosen league type and lets the user join only after ticking the
 * agreement checkbox. The agreement text links to the rules document for streamer or viewer
 * leagues. The join button switches to a loading state and asks the presenter to join, and
 * joinFailed switches loading off again. The presenter is injected in onViewCreated before any
 * handler can reach it.
 */
package ru.synetix.mobile.view.league.join

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import javax.inject.Inject
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.view.span
import ru.synetix.mobile.view.BaseFragment
import ru.synetix.mobile.view.common.custom.LoadingButton

class LeagueRulesFragment : BaseFragment() {

    @Inject
    lateinit var presenter: JoinLeaguePresenter

    override val backgroundColorRes = R.color.gray_dark

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_league_rules, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Components.joinLeagueComponent.getUnchecked().inject(this)

        // Uses the same ordinal scheme that createInstance writes. A missing argument reads as 0,
        // the first JoinLeagueType.
        val league = JoinLeagueType.values()[requireArguments().getInt(ARG_LEAGUE_TYPE)]

        // Starts disabled because the checkbox starts unchecked. The checkbox listener below is
        // the only place that enables it.
        requireView().findViewById<LoadingButton>(R.id.league_rules_join).isEnabled = false
        // Without LinkMovementMethod, the link span set in this text would not react to taps.
        requireView().findViewById<TextView>(R.id.league_rules_agree_text).movementMethod =
            LinkMovementMethod.getInstance()

        requireView().findViewById<TextView>(R.id.league_rules_title).setText(league.title)
        requireView().findViewById<TextView>(R.id.league_rules_text).setText(league.text)

        // Only STREAMER and VIEWER have a rules document. Any other type gets
        // R.string.common_empty.
        val rulesUrlRes = when (league) {
            JoinLeagueType.STREAMER -> R.string.leagues_streamers_rules_url
            JoinLeagueType.VIEWER -> R.string.leagues_viewers_rules_url
            else -> R.string.common_empty
        }
        requireView().findViewById<TextView>(R.id.league_rules_agree_text).text =
            span {
                plain(R.string.league_rules_agree_first)
                space()
                link(
                    league.rulesText,
                    rulesUrlRes,
                    asPdf = true,
                    callback = { Analytics.League.reportLeagueRegRules() }
                )
            }
        requireView().findViewById<CheckBox>(R.id.league_rules_agree_checkbox)
            .setOnCheckedChangeListener { _, isChecked ->
                requireView().findViewById<LoadingButton>(R.id.league_rules_join).isEnabled =
                    isChecked
            }
        requireView().findViewById<TextView>(R.id.league_rules_back).setOnClickListener {
            fragmentManager?.popBackStack()
        }
        requireView().findViewById<LoadingButton>(R.id.league_rules_join).setOnClickListener {
            // The loading flag blocks repeated joinClicked calls while a join is pending.
            if (requireView().findViewById<LoadingButton>(R.id.league_rules_join).loading.not()) {
                requireView().findViewById<LoadingButton>(R.id.league_rules_join).loading = true
                presenter.joinClicked(league)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reported on every teardown of the view, whatever caused it.
        presenter.rulesScreenAbandoned()
    }

    /**
     * Uses requireView, so it must be called while the view exists. It clears loading so the next
     * tap can retry the join.
     */
    fun joinFailed() {
        requireView().findViewById<LoadingButton>(R.id.league_rules_join).loading = false
    }

    companion object {
        private const val ARG_LEAGUE_TYPE = "league_type"

        fun createInstance(leagueType: JoinLeagueType) = LeagueRulesFragment().addArguments {
            putInt(ARG_LEAGUE_TYPE, leagueType.ordinal)
        }
    }
}
