/*
 * Builds a fixed row by inflating a placeholder layout into itself and applying equal left/right
 * and equal top/bottom padding from dimension resources; it has no bind method, so every instance
 * looks the same.
 */
package ru.synetix.mobile.view.channel.links

import android.content.Context
import android.widget.LinearLayout

import ru.synetix.mobile.R

class ChannelLinkPlaceholderView(context: Context) : LinearLayout(context) {

    private val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.padding_16)
    private val verticalPadding = resources.getDimensionPixelOffset(R.dimen.padding_8)

    init {
        inflate(context, R.layout.view_social_link_placeholder, this)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }
}
