/*
 * Centered, small gray text view that shows the "no blocks" message, with horizontal and vertical
 * padding taken from dimension resources.
 */
package ru.synetix.mobile.view.channel.blocks

import android.content.Context
import android.view.Gravity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import ru.synetix.mobile.R

/**
 * Wrapping the context applies the text style as the view's theme.
 */
class EmptyChannelBlocksView(context: Context) : AppCompatTextView(
    ContextThemeWrapper(context, R.style.TextRoboto_Body_Small_Gray)
) {

    init {
        gravity = Gravity.CENTER
        setText(R.string.fragment_channel_no_blocks)
        val hPadding = resources.getDimensionPixelOffset(R.dimen.channel_block_empty_horizontal_padding)
        val vPadding = resources.getDimensionPixelOffset(R.dimen.channel_block_empty_vertical_padding)
        setPadding(hPadding, vPadding, hPadding, vPadding)
    }
}
