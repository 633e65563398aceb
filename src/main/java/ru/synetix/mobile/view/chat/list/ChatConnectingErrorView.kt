/*
 * Builds a chat-list row that carries no data. It inflates a fixed layout, fills the width, and
 * centers its content horizontally with vertical padding.
 */
package ru.synetix.mobile.view.chat.list

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import ru.synetix.mobile.R
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

class ChatConnectingErrorView(
    context: Context
) : LinearLayout(context), Bindable<ChatConnectingErrorView.Item> {

    private val verticalPadding = resources.getDimensionPixelOffset(R.dimen.padding_8)

    init {
        // Inflation runs before the layout params and padding are set, and attaches the content to
        // this layout.
        inflate(context, R.layout.item_chat_connecting, this)
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        setPadding(0, verticalPadding, 0, verticalPadding)
        gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * There is nothing to bind, so the row always looks the same.
     */
    override fun bind(item: Item) {
    }

    /**
     * A single stateless instance serves as the list item for this row.
     */
    object Item
}
