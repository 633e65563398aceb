/*
 * Displays centred hint text for an empty link list. Its style comes from wrapping the given
 * context in a text theme, and its padding comes from dimension resources. bind picks one of two
 * strings depending on whether the list belongs to the current channel.
 */
package ru.synetix.mobile.view.channel.links

import android.content.Context
import android.view.Gravity
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper

import ru.synetix.mobile.R

class ChannelLinksEmptyHintView(context: Context) : TextView(
        ContextThemeWrapper(context, R.style.TextRoboto_Body_Small_Gray)) {

    private val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.padding_40)
    private val verticalPadding = resources.getDimensionPixelOffset(R.dimen.padding_12)

    init {
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        gravity = Gravity.CENTER
    }

    fun bind(isCurrentChannel: Boolean) {
        // The controller passes true only when a popup menu handler is set.
        setText(if (isCurrentChannel)
            R.string.fragment_social_links_current_empty_hint
        else
            R.string.fragment_social_links_empty_hint)
    }
}
