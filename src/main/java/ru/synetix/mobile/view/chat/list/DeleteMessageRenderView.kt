/*
 * Shows a full-width, horizontally centered caption row saying that a user's message was deleted.
 * The padding fields are read from dimension resources before the init block applies them. bind
 * rebuilds the text on every call from two string resources placed around the item's user name.
 */
package ru.synetix.mobile.view.chat.list

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.setRippleBackground
import ru.synetix.mobile.util.view.Contextful
import ru.synetix.mobile.util.view.span
import ru.synetix.mobile.view.chat.UiChatItem

class DeleteMessageRenderView : TextView, Contextful {

    private val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.padding_16)
    private val verticalPadding = resources.getDimensionPixelOffset(R.dimen.padding_8)

    /**
     * The caption style is applied as a theme overlay on the wrapped context, so the TextView
     * takes its default text attributes from that style when it is created.
     */
    constructor(context: Context) : super(
        ContextThemeWrapper(
            context,
            R.style.TextRoboto_Caption_Gray
        )
    )

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        setRippleBackground(false)
    }

    override fun requireContext(): Context = context

    fun bind(item: UiChatItem.MessageDelete) {
        // This is reset on every bind, so a view that was hidden earlier shows again once it is
        // bound.
        visibility = View.VISIBLE
        text = span {
            plain(R.string.message_string)
            space()
            plain(item.userName)
            space()
            plain(R.string.message_was_delete)
        }
    }
}
