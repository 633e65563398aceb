/*
 * A tag chip with fixed content: a wrap-content text view whose style, background, text and
 * padding are all set once at construction, so it implements Bindable only to fit the list adapter
 * and has nothing to bind.
 */
package ru.synetix.mobile.view.stream.info.views.tag

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import ru.synetix.mobile.R
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

/**
 * The style becomes the theme of a wrapped context, so its text values reach the TextView through
 * the theme when it is constructed.
 */
class CoopTagView(context: Context) :
    TextView(ContextThemeWrapper(context, R.style.TextRoboto_Body_Small_White)),
    Bindable<CoopTagView.Item> {

    private val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.padding_16)
    private val verticalPadding =
        resources.getDimensionPixelOffset(R.dimen.fragment_stream_info_coop_tag_padding_vertical)

    /**
     * Kotlin runs initializers in declaration order, so both padding fields must stay above this
     * block or they would still be zero here.
     */
    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setBackgroundResource(R.drawable.background_coop_tag)
        setText(R.string.fragment_stream_info_coop_tag)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    // The tag has fixed content, so there is nothing to bind.
    override fun bind(item: Item) {
    }

    /**
     * A single stateless item, since every instance of this tag looks the same.
     */
    object Item
}
