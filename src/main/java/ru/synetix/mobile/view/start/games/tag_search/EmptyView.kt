/*
 * A frame layout that inflates the tag search empty-state layout into itself when built; setText
 * then fills its emptyText view from a string resource.
 */
package ru.synetix.mobile.view.start.games.tag_search

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes

import ru.synetix.mobile.R

class EmptyView @JvmOverloads constructor(context: Context) :
    FrameLayout(context) {

    companion object {
        /**
         * Used by the controller as the Epoxy id of the empty-state row.
         */
        const val TAG = "TagSearchEmptyView"
    }

    init {
        inflate(context, R.layout.view_empty_tag_search, this)
    }

    fun setText(@StringRes textId: Int) {
        findViewById<TextView>(R.id.emptyText).text = context.resources.getString(textId)
    }
}
