/*
 * Inflates the game picker's no-result layout into itself when constructed; it has no state, no
 * data binding and no listeners.
 */
package ru.synetix.mobile.view.broadcast_display.gamepicker.view_models

import android.annotation.SuppressLint
import android.content.Context

import androidx.constraintlayout.widget.ConstraintLayout

import ru.synetix.mobile.R

@SuppressLint("ViewConstructor")
class GamePickerNoResultView(context: Context) : ConstraintLayout(context) {
	init {
		inflate(context, R.layout.view_game_picker_no_result, this)
	}
}
