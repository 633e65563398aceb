/*
 * Fills the title and subtitle TextViews of a league table header from either string resources or
 * plain strings. Both views are looked up by id on every call, so those ids must already be among
 * this view's children before any setter runs.
 */
package ru.synetix.mobile.view.start.league.view_models

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.show

class LeagueTableHeaderView : ConstraintLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun header(@StringRes res: Int?) {
        // A null resource clears the title.
        findViewById<TextView>(R.id.league_table_title).text = res?.let { resources.getText(it) }
    }

    fun header(text: String?) {
        findViewById<TextView>(R.id.league_table_title).text = text
    }

    /**
     * With null, the subtitle keeps its old text but is hidden; otherwise the text is replaced and
     * the view is shown.
     */
    fun text(@StringRes res: Int?) {
        res?.let {
            findViewById<TextView>(R.id.league_table_subtitle).text = resources.getText(it)
        }
        findViewById<TextView>(R.id.league_table_subtitle).show(res != null)
    }

    fun text(text: String?) {
        findViewById<TextView>(R.id.league_table_subtitle).text = text
        findViewById<TextView>(R.id.league_table_subtitle).show(text != null)
    }
}
