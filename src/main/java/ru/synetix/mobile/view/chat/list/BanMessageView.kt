/*
 * Renders a horizontally centered gray caption in the chat list saying that a user was banned,
 * with the user's name in white between two string resources. Width, padding, gravity and the
 * ripple background are set once at construction. bind only rebuilds the text and makes the view
 * visible.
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

/**
 * The caption style is applied by wrapping the context in a theme, not passed as a default style
 * attribute.
 */
class BanMessageView(context: Context) : TextView(
    ContextThemeWrapper(context, R.style.TextRoboto_Caption_Gray)
), Contextful {

    private val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.padding_16)
    private val verticalPadding = resources.getDimensionPixelOffset(R.dimen.padding_8)

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        setRippleBackground(false)
    }

    /**
     * Hands back this view's own context, which is the theme-wrapped one, to satisfy Contextful.
     */
    override fun requireContext(): Context = context

    fun bind(item: UiChatItem.UserBan) {
        // Visibility is set on every bind, whatever state the view was left in before.
        visibility = View.VISIBLE
        text = span {
            plain(R.string.common_user)
            space()
            colorRes(item.userName, R.color.white)
            space()
            plain(R.string.fragment_chat_ban_message_end)
        }
    }
}
