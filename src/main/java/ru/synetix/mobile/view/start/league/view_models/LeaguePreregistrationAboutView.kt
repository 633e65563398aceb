/*
 * An about block that builds one linked paragraph when afterPropSet is called; requireContext
 * hands the view's own context to the Contextful interface.
 */
package ru.synetix.mobile.view.start.league.view_models

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.synetix.mobile.R
import ru.synetix.mobile.util.view.Contextful
import ru.synetix.mobile.util.view.span

class LeaguePreregistrationAboutView : ConstraintLayout, Contextful {

    override fun requireContext(): Context = context

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun afterPropSet() {
        // LinkMovementMethod lets the link span in the built text respond to taps; without it the
        // link would show but do nothing.
        findViewById<TextView>(R.id.league_preregistration_how_win_text_3).movementMethod = LinkMovementMethod.getInstance()

        findViewById<TextView>(R.id.league_preregistration_how_win_text_3).text = span {
            plain(R.string.league_preregistration_how_win_text_3)

            space()

            link(R.string.league_about_valorant, R.string.league_valorant_url, false)
        }
    }

}
