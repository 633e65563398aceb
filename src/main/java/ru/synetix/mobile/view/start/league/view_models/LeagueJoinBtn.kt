/*
 * A join block whose label text and click handler target child views found by id, not the layout
 * itself.
 */
package ru.synetix.mobile.view.start.league.view_models

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.synetix.mobile.R

class LeagueJoinBtn : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun text(resInt: Int) {
        findViewById<TextView>(R.id.league_btn_join_text).text = resources.getText(resInt)
    }

    fun clickListener(listener: (() -> Unit)?) {
        // Only taps on the inner button reach the listener; a null listener installs a no-op.
        findViewById<Button>(R.id.league_btn_join_btn).setOnClickListener { listener?.invoke() }
    }

}
