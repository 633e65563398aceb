/*
 * Renders one game cell in the home games list. Binding a Game starts its image load and fills in
 * the title and viewer-count text. Two callbacks then set the image scaling, depending on whether
 * the load succeeded or failed.
 */
package ru.synetix.mobile.view.start.home.games.list

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.android.synthetic.main.view_home_game.view.*
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.util.extension.getLiveSeenCountString
import ru.synetix.mobile.util.extension.view.loadGameImage
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

class HomeGameView internal constructor(context: Context) : ConstraintLayout(context), Bindable<Game> {

    init {
        inflate(context, R.layout.view_home_game, this)

        // The cell spans the full width of its parent, and its height follows the inflated layout.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bind(item: Game) {
        // The callback properties are initialised during construction, so they already exist when
        // bind is called on a built view.
        view_home_game_image.loadGameImage(
            image = item.image,
            onSuccessAction = onSuccessAction,
            onErrorAction = onErrorAction
        )
        view_home_game_title.text = item.name
        view_home_game_viewers.text = item.viewersCount.getLiveSeenCountString(resources)
    }

    /**
     * Stretches the loaded picture to fill the image view exactly, ignoring its aspect ratio.
     */
    private val onSuccessAction: () -> Unit  = {
        view_home_game_image.scaleType = ImageView.ScaleType.FIT_XY
    }

    /**
     * On failure the error icon is shown centred at its own size instead of stretched.
     */
    private val onErrorAction: () -> Unit = {
        view_home_game_image.setImageResource(R.drawable.ic_image_error)
        view_home_game_image.scaleType = ImageView.ScaleType.CENTER
    }
}
