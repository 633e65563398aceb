/*
 * Builds a chat-list error card inflated from a layout, with its own background and margins on all
 * sides. On bind it shows an error text and a refresh button for each item. The item supplies both
 * the string resource and the refresh callback, so one view class serves any error message.
 */
package ru.synetix.mobile.view.chat.list

import android.content.Context
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import ru.synetix.mobile.R
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

class ChatErrorView(
    context: Context
) : ConstraintLayout(context), Bindable<ChatErrorView.Item> {

    private val horizontalMargin = resources.getDimensionPixelOffset(R.dimen.padding_8)
    private val verticalMargin = resources.getDimensionPixelOffset(R.dimen.padding_16)

    init {
        inflate(context, R.layout.item_chat_error, this)
        setBackgroundResource(R.drawable.background_item_chat_error)
        // The margins are set on RecyclerView.LayoutParams: start and end from padding_8, top and
        // bottom from padding_16.
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = horizontalMargin
            marginEnd = horizontalMargin
            topMargin = verticalMargin
            bottomMargin = verticalMargin
        }
    }

    /**
     * The text is resolved from its resource id. The refresh click handler is replaced on every
     * bind, so a reused view always calls the current item's callback.
     */
    override fun bind(item: Item) {
        findViewById<TextView>(R.id.chat_error_text).text = resources.getText(item.textResId)
        findViewById<TextView>(R.id.refresh_btn).setOnClickListener {
            item.onRefreshClickListener()
        }
    }

    data class Item(
        @StringRes val textResId: Int,
        val onRefreshClickListener: () -> Unit
    )

    /**
     * A marker object with no fields. No code in this class binds or reads it.
     */
    object RefreshAllItem

    /**
     * A second data-free marker. No code in this class uses it either.
     */
    object DummyItem
}
