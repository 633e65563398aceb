/*
 * Provides a full-width clickable row that inflates view_forward_button into itself and carries
 * start and end margins from padding_16, plus a ripple background. All three constructors repeat
 * the same setup. It is driven through Bindable: bind takes an Item holding a string resource for
 * the caption and a click callback. Because bind sets both on every call, one instance can be
 * rebound to different items.
 */
package ru.synetix.mobile.view.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.setRippleBackground
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

class ForwardButton : FrameLayout, Bindable<ForwardButton.Item> {
    private val horizontalMargin = resources.getDimensionPixelOffset(R.dimen.padding_16)

    constructor(context: Context) : super(context) {
        // Inflating with this as the root attaches the layout's children directly to this
        // FrameLayout.
        View.inflate(context, R.layout.view_forward_button, this)
        // These params are set on the view itself. They carry the margins to a parent that adds
        // the view without its own params.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            it.marginStart = horizontalMargin
            it.marginEnd = horizontalMargin
        }
        setRippleBackground(false)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_forward_button, this)
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            it.marginStart = horizontalMargin
            it.marginEnd = horizontalMargin
        }
        setRippleBackground(false)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_forward_button, this)
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            it.marginStart = horizontalMargin
            it.marginEnd = horizontalMargin
        }
        setRippleBackground(false)
    }


    override fun bind(item: Item) {
        // The caption view is looked up on each bind; textRes must be a string resource id.
        findViewById<TextView>(R.id.view_forward_button_caption).setText(item.textRes)
        // Each bind replaces the previous listener, so a rebound view invokes only the latest
        // item's callback.
        setOnClickListener {
            item.onClickListener.invoke()
        }
    }

    class Item(
        val textRes: Int,
        val onClickListener: () -> Unit
    )
}
