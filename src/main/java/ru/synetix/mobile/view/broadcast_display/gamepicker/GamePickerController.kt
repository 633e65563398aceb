/*
 * Builds the Epoxy list for the game picker: an optional top block chosen by a one-build flag,
 * followed by one item per stored game. Each public setter replaces or clears the stored games,
 * sets the flag and requests a rebuild. buildModels then emits the header, 15 placeholders or the
 * no-result view, adds the games, and resets the flag. Item clicks go to whatever listener was set
 * through setOnItemClicklistener.
 */
package ru.synetix.mobile.view.broadcast_display.gamepicker

import com.airbnb.epoxy.EpoxyController
import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.view.broadcast_display.gamepicker.view_models.FastPickHeaderViewModel_
import ru.synetix.mobile.view.broadcast_display.gamepicker.view_models.GamePickerItemModel_
import ru.synetix.mobile.view.broadcast_display.gamepicker.view_models.GamePickerNoResultViewModel_
import ru.synetix.mobile.view.broadcast_display.gamepicker.view_models.GamePickerPlaceholderViewModel_

class GamePickerController : EpoxyController() {

    private var onItemClickListener: ((Game) -> Unit)? = null
    /**
     * Top block for the next build only; null means the games are shown with no block above them.
     */
    private var option: OPTION? = null
    private var gamesData: ArrayList<Game> = arrayListOf()

    companion object {
        private const val FAST_PICKER_HEADER = "fast_picker_header"
        private const val GAME_PICKER_PLACEHOLDER = "game_picker_placeholder"
        private const val NO_RESULT = "no_result"
    }

    private enum class OPTION {
        FAST_PICK,
        PLACEHOLDERS,
        NO_SEARCH_RESULT
    }

    override fun buildModels() {
        when (option) {
            OPTION.FAST_PICK -> {
                FastPickHeaderViewModel_()
                    .id(FAST_PICKER_HEADER)
                    .addTo(this)
            }
            OPTION.PLACEHOLDERS -> {
                // Each placeholder gets a distinct id by suffixing 1 to 15, because Epoxy requires
                // unique ids; for example, the third one gets "game_picker_placeholder3".
                for (i in 1..15) {
                    GamePickerPlaceholderViewModel_()
                        .id(GAME_PICKER_PLACEHOLDER + i)
                        .addTo(this)
                }
            }
            OPTION.NO_SEARCH_RESULT -> {
                GamePickerNoResultViewModel_()
                    .id(NO_RESULT)
                    .addTo(this)
            }
            null -> {
            }
        }

        // The games follow whatever block was emitted; placeholder and no-result modes cleared
        // gamesData first, so only the block shows. The listener is read at click time, so one set
        // after the build still receives clicks.
        gamesData.forEach { game ->
            GamePickerItemModel_()
                .id(game.id)
                .fillView(game)
                .onViewClicked { onItemClickListener?.invoke(it) }
                .addTo(this)
        }
        // Resetting the flag limits the mode to one build: after a fast-pick build, a later
        // setGames without fastPick builds no header.
        option = null
    }

    fun setOnItemClicklistener(listener: (Game) -> Unit) {
        onItemClickListener = listener
    }

    /**
     * With fastPick false, option is left as it is rather than cleared; the reset in buildModels
     * is what removes an earlier mode.
     */
    public fun setGames(games: List<Game>, fastPick: Boolean = false) {
        gamesData.clear()
        gamesData.addAll(games)
        if (fastPick) {
            option = OPTION.FAST_PICK
        }
        requestModelBuild()
    }

    public fun showPlaceHolders() {
        gamesData.clear()
        option = OPTION.PLACEHOLDERS
        requestModelBuild()
    }

    public fun showNoSearchResult() {
        gamesData.clear()
        option = OPTION.NO_SEARCH_RESULT
        requestModelBuild()
    }
}
