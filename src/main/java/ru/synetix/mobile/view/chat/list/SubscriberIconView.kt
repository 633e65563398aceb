/*
 * Draws a fixed-size badge showing a white subscribe icon on a background tinted with the colour
 * given to the constructor. The same padding value insets the icon on all four sides.
 */
package ru.synetix.mobile.view.chat.list

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ImageView
import ru.synetix.mobile.R

class SubscriberIconView(context: Context, bgColor: Int) : ImageView(context) {

    private val size: Int = resources.getDimensionPixelSize(R.dimen.subscriber_icon_size)
    private val padding: Int = resources.getDimensionPixelOffset(R.dimen.padding_2)

    init {
        setBackgroundResource(R.drawable.bg_subscription_icon)
        backgroundTintList = ColorStateList.valueOf(bgColor)
        setImageResource(R.drawable.ic_subscribe_white)
        setPadding(padding, padding, padding, padding)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's measure specs and reports the size dimension for both width and
        // height.
        setMeasuredDimension(size, size)
    }
}
