/*
 * Inflates the empty-table layout into itself during construction and stacks its children
 * vertically.
 */
package ru.synetix.mobile.view.start.league.view_models

import android.content.Context
import android.widget.LinearLayout
import ru.synetix.mobile.R

class LeagueTableNoDataView : LinearLayout {
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.league_no_data_view, this)
        this.orientation = VERTICAL
    }
}
