/*
 * A fixed-size, non-inflated text cell, styled by wrapping the context in a text theme. It shows a
 * centred, upper-case show-all label on a drawable background. Binding does nothing because Item
 * carries no data.
 */
package ru.synetix.mobile.view.start.home.games.list

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import ru.synetix.mobile.R
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

class ShowAllGamesView internal constructor(context: Context) :
    TextView(ContextThemeWrapper(context, R.style.TextRoboto_Button_White)),
    Bindable<ShowAllGamesView.Item> {

    /**
     * It reuses the game cell width dimension, so this cell matches the width of the game cells
     * beside it.
     */
    private val gameWidth: Int  = resources.getDimensionPixelSize(R.dimen.view_home_game_width)
    private val gameHeight: Int  = resources.getDimensionPixelSize(R.dimen.view_show_all_games_height)

    init {
        layoutParams = ViewGroup.LayoutParams(gameWidth, gameHeight)
        setBackgroundResource(R.drawable.background_show_all_games)

        gravity = Gravity.CENTER
        isAllCaps = true
        setText(R.string.fragment_home_start_show_all_games)
    }

    override fun bind(item: Item) {

    }

    object Item
}
