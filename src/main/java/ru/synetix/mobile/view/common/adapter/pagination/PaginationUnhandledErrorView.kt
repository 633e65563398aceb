/*
 * Footer text view for a paginated list that shows a fixed error message, padded and centred
 * horizontally. Its style comes from wrapping the context in a theme.
 */
package ru.synetix.mobile.view.common.adapter.pagination

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import ru.synetix.mobile.R
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

class PaginationUnhandledErrorView(context: Context) :
    TextView(ContextThemeWrapper(context, R.style.TextRoboto_Caption_LightGray)), Bindable<PaginationUnhandledErrorView.Item> {

    private val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.padding_16)

    private val verticalPadding = resources.getDimensionPixelOffset(R.dimen.padding_32)

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        setPadding(
            horizontalPadding, verticalPadding,
            horizontalPadding, verticalPadding
        )

        gravity = Gravity.CENTER_HORIZONTAL

        // The text is set once here, and bind leaves it unchanged.
        setText(R.string.error_network_refresh_later)
    }

    override fun bind(item: Item) { /* static view */
    }

    class Item
}
