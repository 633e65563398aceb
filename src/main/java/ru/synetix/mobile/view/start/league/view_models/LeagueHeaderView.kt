/*
 * A league header view whose type label, date line, background image and background saturation are
 * set through separate setters on child views it looks up by id but does not inflate itself.
 * league only stores the league and afterProps reads it, so league must be called first; with no
 * league, afterProps does nothing. text and the ended branch of afterProps write the same date
 * view, so the later call wins.
 */
package ru.synetix.mobile.view.start.league.view_models

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.domain.model.league.League
import ru.synetix.mobile.domain.usecase.ended
import ru.synetix.mobile.domain.usecase.isPreregistration
import ru.synetix.mobile.util.extension.minus
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.realNowCalendar
import java.util.concurrent.TimeUnit

class LeagueHeaderView : ConstraintLayout {

    private var league: League? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun afterProps() {
        league?.let {
            if (it.isPreregistration()) {
                // Time left until start, split into whole days plus remainders. For example,
                // 90,061,000 ms gives 1 day, 25 % 24 = 1 hour and 1501 % 60 = 1 minute.
                val diff = it.start.minus(realNowCalendar())

                val days = TimeUnit.MILLISECONDS.toDays(diff)
                val hours = TimeUnit.MILLISECONDS.toHours(diff) % 24
                val minutes = TimeUnit.MILLISECONDS.toMinutes(diff) % 60

                findViewById<TextView>(R.id.view_league_preregistration_date).text =
                    resources.getString(R.string.league_preregistration_date, days, hours, minutes)
            } else if (it.ended()) {
                findViewById<TextView>(R.id.view_league_of_streamers_header_date).text = resources.getString(R.string.league_end)
            }

            // The countdown title and date are hidden whenever the league is not in
            // preregistration, including after it ends.
            findViewById<TextView>(R.id.view_league_preregistration_date).show(it.isPreregistration())
            findViewById<TextView>(R.id.view_league_preregistration_title).show(it.isPreregistration())
        }
    }

    fun leagueType(type: LeagueType?) {
        type?.let { leagueType ->
            val typeRes = when(leagueType) {
                LeagueType.LS_S7_STREAMERS -> R.string.league_streamers
                LeagueType.LS_S7_VIEWERS -> R.string.league_viewers
            }
            findViewById<TextView>(R.id.view_league_of_streamers_header_text).text = resources.getString(typeRes)
        }
    }

    fun league(league: League?) {
        this.league = league
    }

    fun text(res: Int?) {
        res?.let {
            findViewById<TextView>(R.id.view_league_of_streamers_header_date).text = resources.getText(res)
        }
        // Null hides the date view and keeps its old text.
        findViewById<TextView>(R.id.view_league_of_streamers_header_date).show(res != null)
    }

    fun background(res: Int?) {
        res?.let {
            findViewById<ImageView>(R.id.view_league_of_streamers_header_background).setImageResource(res)
        }
    }

    fun saturation(saturation: Float?) {
        // Null leaves any earlier filter in place. A saturation of 0 turns the background grey,
        // and 1 leaves its colours unchanged.
        saturation?.let {
            val cm = ColorMatrix()
            cm.setSaturation(it)

            findViewById<ImageView>(R.id.view_league_of_streamers_header_background).colorFilter = ColorMatrixColorFilter(cm)
        }
    }

}
