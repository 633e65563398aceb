/*
 * Row view for one game in the picker: fillView loads the game's icon as a circle crop with a
 * cross-fade and sets its name, while onViewClicked stores the callback that a tap invokes with
 * that game.
 */
package ru.synetix.mobile.view.broadcast_display.gamepicker.view_models

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.util.extension.withCrossFade

@SuppressLint("ViewConstructor")
class GamePickerItem(context: Context) : ConstraintLayout(context) {
	/**
	 * Read only when the tap happens, so a listener set before or after fillView works; null turns
	 * taps into no-ops.
	 */
	private var listener: ((Game) -> Unit)? = null

	init {
		inflate(context, R.layout.view_game_picker_item, this)
	}

	fun fillView(game: Game) {
		Glide
			.with(this)
			.load(game.iconUrl)
			.withCrossFade()
			.apply(RequestOptions.circleCropTransform())
			.into(findViewById<ImageView>(R.id.giftpicker_item_image))

		findViewById<TextView>(R.id.giftpicker_item_text).apply {
			text = game.name
		}

		setOnClickListener { listener?.invoke(game) }
	}

	fun onViewClicked(listener: ((Game) -> Unit)?) {
		this.listener = listener
	}

}
