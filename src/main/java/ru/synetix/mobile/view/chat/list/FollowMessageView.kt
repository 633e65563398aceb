/*
 * Renders a centered gray caption saying that a user followed, with the login tinted a lighter
 * gray. bind formats a string resource with the login. It then finds the login by the first space
 * in the result and puts a color span over just that range.
 */
package ru.synetix.mobile.view.chat.list

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.setRippleBackground
import ru.synetix.mobile.view.chat.UiChatItem
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

class FollowMessageView : TextView, Bindable<UiChatItem.Follow> {

    private val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.padding_16)
    private val verticalPadding = resources.getDimensionPixelOffset(R.dimen.padding_8)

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

    override fun bind(item: UiChatItem.Follow) {
        visibility = View.VISIBLE
        val message =
            SpannableString(resources.getString(R.string.fragment_chat_follow_message, item.userLogin))
        // The login is expected right after the first space of the message
        val loginStartPosition = message.indexOf(' ') + 1
        // For a formatted text "X alex", the first space at index 1 gives start 2, and the length
        // 4 gives end 6. If there is no space, indexOf returns -1, so the span starts at 0. The
        // end must not exceed the message length, or setSpan throws.
        val loginEndPosition = loginStartPosition + item.userLogin.length
        message.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_light)),
            loginStartPosition,
            loginEndPosition,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        text = message
    }
}
