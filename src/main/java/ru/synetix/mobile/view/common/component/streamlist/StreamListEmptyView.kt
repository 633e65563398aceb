/*
 * A centered, themed text view shown for a stream list with no entries, with a fixed message and
 * an illustration drawn above it. The theme wrapper supplies the text style before the view's own
 * attributes are read, and everything is set once in init.
 */
package ru.synetix.mobile.view.common.component.streamlist

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import ru.synetix.mobile.R
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

class StreamListEmptyView(context: Context) :
    AppCompatTextView(ContextThemeWrapper(context, R.style.TextRoboto_Body_Small_Gray)),
    Bindable<StreamListEmptyView.Item> {

    object Item

    /**
     * The same 40-dimen padding is applied to all four sides in init.
     */
    private val padding = resources.getDimensionPixelOffset(R.dimen.padding_40)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(padding, padding, padding, padding)
        gravity = Gravity.CENTER
        setText(R.string.view_stream_list_empty_text)
        compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.padding_16)
        // The drawable goes in the top slot so it sits above the text, separated by the 16-dimen
        // gap set just before.
        setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.gamepad_illustration), null, null)
    }

    // Content is static; nothing to bind.
    override fun bind(item: Item) {
    }
}
