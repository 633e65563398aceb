/*
 * Renders a league card for the streamers league and drives its join button from stored flags. The
 * streamer method fills the title, place and LP texts. The setters currentUserLeague, leagueEnded,
 * joinAvailable and screen only store state. afterPropsSet then turns that state into the button's
 * visibility, enabled state and label, so it must run after them. joinClick attaches a handler
 * that reports the analytics event with the stored screen before calling the listener.
 */
package ru.synetix.mobile.view.start.league.view_models

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.domain.model.league.LeagueStageUser
import ru.synetix.mobile.util.extension.toSeparatedCountString
import ru.synetix.mobile.util.extension.view.disable
import ru.synetix.mobile.util.extension.view.enable
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.setMargins
import ru.synetix.mobile.util.extension.view.show

class OthersLeagueCardView : ConstraintLayout {

    private var leagueEnded: Boolean = false

    private var joinAvailable: Boolean = false

    private var currentUserLeague: LeagueType? = null

    /**
     * Read inside the join button's click handler, so screen must be called before the first click
     * or Kotlin throws on the uninitialized property.
     */
    private lateinit var from: Analytics.League.LeagueSuccessFrom

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    )

    fun streamer(streamer: LeagueStageUser.StreamersLeagueUser) {
        findViewById<TextView>(R.id.others_league_card_title).setText(R.string.league_of_streamers)
        // A null place falls back to 0, so the place text shows 0; a present place is formatted by
        // toSeparatedCountString.
        findViewById<TextView>(R.id.others_league_card_place).text =
                resources.getString(R.string.league_place,
                        (streamer.place?.toSeparatedCountString() ?: 0).toString())
        findViewById<TextView>(R.id.others_league_card_common_lp).text =
                resources.getString(R.string.league_lp, streamer.lp.toSeparatedCountString())
    }

    /**
     * Passing false leaves the current margins and background as they are; nothing is reset.
     */
    fun applyMarginAndBackground(apply: Boolean) {
        if (apply) {
            // Converts 16 dp to pixels for the current screen density, e.g. 32 px at density 2.0;
            // the float is truncated by toInt below.
            val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16F, resources.displayMetrics)
            findViewById<OthersLeagueCardView>(R.id.other_league_card_main_container).setMargins(
                    px.toInt(),
                    0,
                    px.toInt(),
                    0
            )
            background = ContextCompat.getDrawable(context, R.drawable.league_strean_info_ripple)
        }
    }

    fun currentUserLeague(leagueType: LeagueType?) {
        this.currentUserLeague = leagueType
    }

    fun leagueEnded(leagueEnded: Boolean) {
        this.leagueEnded = leagueEnded
    }

    fun joinAvailable(joinAvailable: Boolean) {
        this.joinAvailable = joinAvailable
    }

    fun screen(from: Analytics.League.LeagueSuccessFrom) {
        this.from = from
    }

    fun joinClick(listener: (() -> Unit)?) {
        // Each call replaces the previous click listener; with a null listener a click still
        // reports the analytics event.
        findViewById<TextView>(R.id.others_league_card_btn).setOnClickListener {
            Analytics.League.reportLeagueRegSuccess(from)
            listener?.invoke()
        }
    }

    fun afterPropsSet() {
        findViewById<TextView>(R.id.others_league_card_btn).apply {
            // Branch order decides priority: an ended league wins over membership, and membership
            // wins over join availability. For example, leagueEnded false, currentUserLeague
            // LS_S7_VIEWERS and joinAvailable false shows the disabled viewers-joined label
            // instead of hiding the button.
            when {
                leagueEnded -> {
                    show()
                    disable()
                    setText(R.string.league_end_2)
                    isAllCaps = false
                }
                currentUserLeague == LeagueType.LS_S7_STREAMERS -> {
                    show()
                    disable()
                    setText(R.string.league_of_streamers_joined)
                    isAllCaps = false
                }
                currentUserLeague == LeagueType.LS_S7_VIEWERS -> {
                    show()
                    disable()
                    setText(R.string.league_of_viewers_joined)
                    isAllCaps = false
                }
                // Only reached when the league is running and the user is in neither listed
                // league.
                !joinAvailable -> {
                    hide()
                }
                else -> {
                    show()
                    enable()
                    setText(R.string.league_join)
                    isAllCaps = false
                }
            }
        }
    }
}
