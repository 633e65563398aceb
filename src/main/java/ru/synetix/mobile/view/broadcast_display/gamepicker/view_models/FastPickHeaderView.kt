/*
 * Header row for the game picker list; it only inflates its layout into itself when constructed
 * and holds no state or listeners.
 */
package ru.synetix.mobile.view.broadcast_display.gamepicker.view_models

import android.annotation.SuppressLint
import android.content.Context

import androidx.constraintlayout.widget.ConstraintLayout

import ru.synetix.mobile.R

@SuppressLint("ViewConstructor")
class FastPickHeaderView(context: Context) : ConstraintLayout(context) {
	init {
		inflate(context, R.layout.view_game_picker_fast_pick, this)
	}
}
