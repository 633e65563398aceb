/*
 * Placeholder cell for the home games list. It inflates a fixed layout, sizes itself to its
 * content and binds nothing, because its Item carries no data.
 */
package ru.synetix.mobile.view.start.home.games.list

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ru.synetix.mobile.R
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

class HomeGamePlaceholderView internal constructor(context: Context) :
    ConstraintLayout(context), Bindable<HomeGamePlaceholderView.Item> {

    init {
        inflate(context, R.layout.view_home_game_placeholder, this)

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bind(item: Item) {

    }

    /**
     * It has no fields, so one shared object serves every placeholder binding.
     */
    object Item
}
