/*
 * One row of the game search list. Its layout is inflated once when it is constructed, and each
 * bind call fills the image, title and viewer count from a Game. Image loading reports back
 * through the success or error lambda, and each of these sets the image's scale type.
 */
package ru.synetix.mobile.view.start.search.game

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.android.synthetic.main.view_game_search_result.view.*
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.util.extension.toShortCountString
import ru.synetix.mobile.util.extension.view.loadGameImage
import ru.synetix.mobile.util.extension.view.setRippleBackground
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

class GameSearchResultView : ConstraintLayout, Bindable<Game> {

    private val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.padding_16)

    private val verticalPadding = resources.getDimensionPixelOffset(R.dimen.padding_8)

    /**
     * This runs after a successful load. FIT_XY stretches the image to the view's bounds and
     * replaces the CENTER scale left behind if this recycled row last showed the error icon.
     */
    private val onSuccessAction = {
        game_search_result_image.scaleType = ImageView.ScaleType.FIT_XY
    }

    // Shows a placeholder icon when the game image cannot be loaded
    private val onErrorAction = {
        game_search_result_image.setImageResource(R.drawable.ic_image_error)
        game_search_result_image.scaleType = ImageView.ScaleType.CENTER
    }

    constructor(context: Context) : super(context) {
        // The layout is inflated with this view as its root, so its children attach directly and
        // the synthetic game_search_result_* references find them on this view.
        inflate(context, R.layout.view_game_search_result, this)
        // The view is created in code with no inflated layout params, so it is given full width
        // and wraps its height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        setRippleBackground(false)
    }

    override fun bind(item: Game) {
        with(item) {
            game_search_result_image.loadGameImage(
                image, onSuccessAction, onErrorAction, R.dimen.default_radius_tiny
            )
            game_search_result_title.text = name
            // The viewer count is shortened with toShortCountString before it goes into the
            // game_viewers format string.
            game_search_result_viewers.text = resources.getString(
                R.string.game_viewers, viewersCount.toShortCountString(resources)
            )
        }
    }
}
