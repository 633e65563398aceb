/*
 * Builds a banner view that can be collapsed and expanded. Each constructor inflates the same
 * layout, wires the min/max button, and sets match-parent width with wrap-content height, a start
 * padding and a background. A click on the button flips opened, shows or hides the description,
 * and turns the button to 180 or 0 degrees. bind does nothing, and the singleton Item carries no
 * data, so every bound instance looks the same.
 */
package ru.synetix.mobile.view.start.home

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

/**
 * The three constructors repeat the same setup, so a change to one has to be copied to the other
 * two.
 */
@SuppressLint("ViewConstructor")
	class NewVersionAvailableView : ConstraintLayout, Bindable<NewVersionAvailableView.Item> {

		constructor(context: Context) : super(context) {
			ConstraintLayout.inflate(context, R.layout.view_new_version_available, this)
			findViewById<ImageView>(R.id.new_version_min_max_btn).setOnClickListener { onMinMaxClicked() }
			// Because the view sets its own layout params, a parent that adds it without explicit
			// params uses this width and height.
			layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			// startPadding is already set here, even though it is declared below: Kotlin runs
			// property initializers before the body of a secondary constructor.
			setPaddingRelative(startPadding, 0, 0, 0)
			setBackgroundResource(R.drawable.new_version_available_bg)
		}

		constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
			ConstraintLayout.inflate(context, R.layout.view_new_version_available, this)
			findViewById<ImageView>(R.id.new_version_min_max_btn).setOnClickListener { onMinMaxClicked() }
			layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			setPaddingRelative(startPadding, 0, 0, 0)
			setBackgroundResource(R.drawable.new_version_available_bg)
		}

		constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
			context,
			attrs,
			defStyle
		) {
			ConstraintLayout.inflate(context, R.layout.view_new_version_available, this)
			findViewById<ImageView>(R.id.new_version_min_max_btn).setOnClickListener { onMinMaxClicked() }
			layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			setPaddingRelative(startPadding, 0, 0, 0)
			setBackgroundResource(R.drawable.new_version_available_bg)
		}

		/**
		 * Applied only as start padding, with no end, top or bottom padding.
		 */
		private val startPadding = resources.getDimensionPixelOffset(R.dimen.padding_4)
		/**
		 * Starts true, so the first click sets it false, hides the description and sets rotation
		 * to 0.
		 */
		private var opened = true


		/**
		 * Has nothing to apply, because Item has no properties.
		 */
		override fun bind(item: Item) {}

		object Item

		// Toggles the description and rotates the expand button
		private fun onMinMaxClicked() {
			opened = !opened
			// The views are looked up by id on every click; none are cached in fields.
			findViewById<TextView>(R.id.new_version_available_description).let {
				if (opened) it.show() else it.hide()
			}
			findViewById<ImageView>(R.id.new_version_min_max_btn).apply {
				rotation = if (opened) 180f else 0f
			}
		}
	}
