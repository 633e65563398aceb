/*
 * Shows a game's header: background, cover image, title and viewer count, inflated from one layout
 * into this ConstraintLayout. Until the first real bind it holds EMPTY_ITEM and the placeholders
 * stay visible. bind then swaps the placeholders for the content and starts both image loads,
 * whose success and failure callbacks hide or show the matching error overlay. Repeated binds with
 * an equal Game are ignored.
 */
package ru.synetix.mobile.view.game.game

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.util.extension.emptyString
import ru.synetix.mobile.util.extension.toShortCountString
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.extension.view.loadGameBackground
import ru.synetix.mobile.util.extension.view.loadGameImage
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable
import ru.synetix.mobile.view.common.image.GameBackgroundImage
import ru.synetix.mobile.view.common.image.GameImage

class GameInfoView(context: Context) : ConstraintLayout(context), Bindable<Game> {

    companion object {
        /**
         * Starting value of currentItem, so binding an item equal to this leaves the placeholders
         * in place.
         */
        val EMPTY_ITEM =
            Game(0, emptyString(), emptyString(), "", "000000", 0, GameImage(emptyString()), GameBackgroundImage(emptyString()))
    }

    private var currentItem: Game = EMPTY_ITEM

    /**
     * Kept as fields so every load reuses the same lambdas; each one looks up its overlay view
     * when it runs.
     */
    private val bgSuccessAction: () -> Unit = {
        val bgError = findViewById<ImageView>(R.id.view_game_info_bg_error)
        bgError.hide()
    }

    private val bgErrorAction: () -> Unit = {
        val bgError = findViewById<ImageView>(R.id.view_game_info_bg_error)
        bgError.show()
    }

    private val imageSuccessAction: () -> Unit = {
        val imageError = findViewById<ImageView>(R.id.view_game_info_image_error)
        imageError.hide()
    }

    private val imageErrorAction: () -> Unit = {
        val imageError = findViewById<ImageView>(R.id.view_game_info_image_error)
        imageError.show()
    }

    init {
        inflate(context, R.layout.view_game_info, this)
        layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setBackgroundColor(ContextCompat.getColor(context, R.color.gray_dark))
    }

    override fun bind(item: Game) {
        // Skips the image loads and text updates when bound again with an equal game; this depends
        // on Game's equals.
        if (item == currentItem) return
        currentItem = item
        showContent()

        findViewById<ImageView>(R.id.view_game_info_bg).loadGameBackground(item.background, bgSuccessAction, bgErrorAction)
        findViewById<ImageView>(R.id.view_game_info_image).loadGameImage(item.image, imageSuccessAction, imageErrorAction, R.dimen.padding_4)

        findViewById<TextView>(R.id.view_game_info_title).text = item.name

        val viewers = item.viewersCount
        // The count is shortened by toShortCountString and then placed into the game_viewers
        // string.
        val viewersText = viewers.toShortCountString(resources)
        findViewById<TextView>(R.id.view_game_info_viewers).text = resources.getString(R.string.game_viewers, viewersText)
    }

    /**
     * Runs before the loads start, so the content group is visible while the images are still
     * loading.
     */
    private fun showContent() {
        val placeholders = findViewById<Group>(R.id.view_game_info_placeholders)
        placeholders.hide()
        val content = findViewById<Group>(R.id.view_game_info_content)
        content.show()
    }
}
